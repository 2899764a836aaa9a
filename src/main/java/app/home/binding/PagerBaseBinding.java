/*
 * Base class for the guide pager binding; it holds the GuideFragment view model, set through the
 * abstract setViewModel, and the title TextView.
 */
package app.home.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import fenvato.GuideFragment;

public abstract class PagerBaseBinding extends ViewDataBinding {
    public GuideFragment viewModel;
    public final TextView titleView;

    public abstract void setViewModel(GuideFragment viewModel);

    public PagerBaseBinding(Object component, View root, int index, TextView titleView, ViewPager viewPager) {
        super(component, root, index);
        this.titleView = titleView;
    }
}
