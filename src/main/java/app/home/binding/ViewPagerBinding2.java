/*
 * Declares an abstract binding with an untyped viewPager and item. The first constructor stores
 * the given ViewPager2, while the second ignores its kind argument and leaves viewPager null.
 */
package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding2  extends ViewDataBinding {

    public Object viewPager;

    public Object mItem;

    public ViewPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    public ViewPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount, int kind) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
