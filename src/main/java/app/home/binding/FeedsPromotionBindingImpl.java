/*
 * Shows a FeedsPromotion as a cover image and two text lines. setFeedsPromotion stores the value,
 * sets bit 1 and requests a rebind. executeBindings reads the stored promotion and rewrites all
 * three views when bit 1 or the full-refresh bit 2 is set.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.blankj.utilcode.util.SizeUtils;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.service.IHomeHttpService;

import androidx.databinding.adapters.TextViewBindingAdapter;
import image.ImageLoader;

public class FeedsPromotionBindingImpl extends FeedsPromotionBinding {

    public final ImageView coverImage;
    public final TextView subtitleView;
    public final TextView titleView;
    public long dirtyFlags = -1L;

    public FeedsPromotionBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root LinearLayout, 1 the cover image, and 2 and 3 the two text
        // views. There are no includes and no extra ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private FeedsPromotionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setFeedsPromotion(IHomeHttpService.FeedsPromotion feedsPromotion) {
        this.feedsPromotion = feedsPromotion;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String subTitle;
        String icon;
        String title;
        String str = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IHomeHttpService.FeedsPromotion feedsPromotion = this.feedsPromotion;
        // The locals are reused across fields: title ends up holding the promotion's title,
        // subTitle its imageUrl, and str its promoteTitle. A null promotion leaves all three null,
        // so the image is loaded with a null URL and both texts are cleared.
        if (!((dirtyFlags & 3) == 0 || feedsPromotion == null)) {
            subTitle = feedsPromotion.title;
            icon = feedsPromotion.imageUrl;
            str = feedsPromotion.promoteTitle;
            title = subTitle;
            subTitle = icon;
        } else {
            title = null;
            subTitle = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // Loads the image URL into a 52 by 52 dp target. Then titleView gets promoteTitle and
            // subtitleView gets the promotion's title. Example: a promotion with promoteTitle A
            // and title B shows A in titleView and B in subtitleView.
            ImageLoader.load(this.coverImage, subTitle, SizeUtils.dp2px(52.0f), SizeUtils.dp2px(52.0f), 0, null);
            subTitle = str;
            TextViewBindingAdapter.setText(this.titleView, subTitle);
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is inside mask 3, so a full refresh rewrites all views even when no promotion
            // has been set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 is the same id that setFeedsPromotion notifies; other ids return false.
        if (5 == variableId) {
            setFeedsPromotion((IHomeHttpService.FeedsPromotion) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
