/*
 * Declares the abstract binding for a feeds promotion card, holding the promotion that a subclass
 * setter stores and binds.
 */
package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.home.service.IHomeHttpService;

public abstract class FeedsPromotionBinding extends ViewDataBinding {

    public IHomeHttpService.FeedsPromotion feedsPromotion;

    public FeedsPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFeedsPromotion(IHomeHttpService.FeedsPromotion feedsPromotion);

}
