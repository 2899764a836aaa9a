/*
 * Gives several view bindings one shared base with three untyped view slots, so each subclass
 * fills them with the views its layout has and casts them back when it uses them. Every
 * constructor passes the binding component, root view and observed-field count straight to
 * ViewDataBinding, then assigns a different mix of the slots.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BaseItemBinding extends ViewDataBinding {

    public Object firstView;
    /**
     * Every constructor assigns this slot, which is why it alone can be final.
     */
    public final Object secondView;
    /**
     * Not final because the danmaku player binding later overwrites it with its player state
     * object, so it does not always hold a view.
     */
    public Object thirdView;

    public BaseItemBinding(Object bindingComponent, View view,
                           int localFieldCount, LottieAnimationView firstView, RelativeLayout secondView,
                           LottieAnimationView thirdView) {
        super(bindingComponent, view, localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public BaseItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView firstView, TextView secondView, ViewPager viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = viewPager;
    }

    public BaseItemBinding(Object bindingComponent, View view,
                           int localFieldCount, ImageView firstView, ImageView secondView) {
        super(bindingComponent, view, localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Unlike the other constructors, this one puts the video view in firstView, not thirdView, and
     * leaves thirdView null.
     */
    public BaseItemBinding(Object bindingComponent, View view,
                           int localFieldCount, TextView secondView, VideoView view_pager) {
        super(bindingComponent, view, localFieldCount);
        this.secondView = secondView;
        this.firstView = view_pager;
    }

    public BaseItemBinding(Object bindingComponent, View view, int localFieldCount, TextView secondView) {
        super(bindingComponent, view, localFieldCount);
        this.secondView = secondView;
    }
}
