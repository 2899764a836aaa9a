/*
 * Declares the abstract base for the guide screen binding. It carries a FenvaToFragment as the
 * bound view model and keeps the included category binding, the InterceptTouchFrameLayout and the
 * point view as final fields. GuideBindingImpl extends it, passes views from its mapped object
 * array and implements setViewModel.
 */
package app.home.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import fenvato.FenvaToFragment;
import com.airbnb.lottie.LottieAnimationView;
import com.renlaro.android.hhostore.home.widget.InterceptTouchFrameLayout;
import com.renlaro.android.hhostore.home.widget.PointActivityTopView;
import com.renlaro.android.hhostore.home.widget.PointProcessTipView;
import com.renlaro.android.hhostore.home.widget.PointView;

public abstract class GuideBindingBase extends ViewDataBinding {
  /**
   * GuideBindingImpl reads this during binding. Its loadingLiveData drives a layout's visibility,
   * and the click callbacks call onPointClick and retryLoad on it.
   */
  public FenvaToFragment mViewModel;

  public final LottieAnimationBinding categoryBinding;

  public final InterceptTouchFrameLayout interceptLayout;

  public final PointView pointView;

  public GuideBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView category, RelativeLayout categoryContainer, LottieAnimationBinding categoryView,
      LottieAnimationView contentLoadingView, LottieAnimationView disLikeLottie,
      InterceptTouchFrameLayout interceptLayout, View muteContainer, View muteFirstGuide,
      TextView muteGuide, PointActivityTopView pointActivityTopView,
      PointProcessTipView pointProcessTip, PointView pointView, Toolbar toolbar,
      RelativeLayout topContainer, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // The categoryView argument is stored under the name categoryBinding, and subclasses use that
    // name for the included layout.
    this.categoryBinding = categoryView;
    this.interceptLayout = interceptLayout;
    this.pointView = pointView;
  }

  public abstract void setViewModel(FenvaToFragment viewModel);
}
