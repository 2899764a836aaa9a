package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding for a layout with a Lottie animation view. Only the root view reaches the
 * superclass.
 */
public abstract class LottieAnimationBinding extends ViewDataBinding {

    public LottieAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LottieAnimationView animationView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
