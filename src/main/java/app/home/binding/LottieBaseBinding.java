/*
 * Abstract base for bindings whose layout holds a Lottie animation view; the view is accepted here
 * but not kept.
 */
package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBaseBinding extends ViewDataBinding {

  public LottieBaseBinding(Object bindingComponent, View root,
      int localFieldCount, LottieAnimationView lottieAnimationView) {
    super(bindingComponent, root, localFieldCount);
  }
}
