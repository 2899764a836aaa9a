/*
 * Declares the variables of a layout bound to a level, count, status, name, subtitle and
 * HomeTabFragment user, and subclasses implement the abstract setters. The constructor keeps only
 * the tdView text as titleView and passes the local field count to ViewDataBinding.
 */
package app.home.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fenvato.HomeTabFragment;

public abstract class TextFieldsBaseBinding extends ViewDataBinding {
    public int level;
    public int count;
    public int status;
    public String name;
    public String subtitle;
    public HomeTabFragment user;

    public abstract void setCount(int count);

    public abstract void setLevel(int level);

    public abstract void setName(String name);

    public abstract void setStatus(int status);

    public abstract void setSubtitle(String subtitle);

    public abstract void setUser(HomeTabFragment mine);
    public final TextView titleView;

    public TextFieldsBaseBinding(Object component, View root, int localFieldCount, TextView tdView, FrameLayout frameLayout) {
        super(component, root, localFieldCount);
        this.titleView = tdView;
    }
}
