/*
 * Abstract data-binding base for screen layouts; it keeps the root LinearLayout as a final field,
 * which FavoriteActivityBinding fills with the view that mapBindings found.
 */
package app.home.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BaseContentBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public BaseContentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, LottieAnimationView loadingView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
