/*
 * Base binding for the home promotion dialog layout that only hands the binding component, root
 * view and local field count to ViewDataBinding; it stores neither of the two image views it is
 * given.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractHomePromotionDialogBinding extends ViewDataBinding {

    public AbstractHomePromotionDialogBinding(Object bindingComponent, View view, int localFieldCount,
                                              ImageView imageView, ImageView imageView1) {
        super(bindingComponent, view, localFieldCount);
    }

}
