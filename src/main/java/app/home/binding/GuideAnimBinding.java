/*
 * Declares an abstract binding for a guide animation layout. Its constructor only forwards the
 * component, root and local field count to ViewDataBinding and keeps none of the passed views as
 * fields.
 */
package app.home.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class GuideAnimBinding extends ViewDataBinding {
  public GuideAnimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView g2Tv1, TextView g2Tv2, TextView g2Tv3, RelativeLayout l1, LottieAnimationView lav,
      RelativeLayout l2, RelativeLayout l3, LinearLayout ll, TextView tvBig, TextView tvSmall,
      LottieAnimationView lvLitttle, RelativeLayout l4) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
