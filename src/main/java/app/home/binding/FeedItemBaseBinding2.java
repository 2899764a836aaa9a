/*
 * Base binding for a feed row with a title and a subtitle text inside a RelativeLayout; subclasses
 * implement setItem and setFragment and keep the current item in the item field.
 */
package app.home.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

public abstract class FeedItemBaseBinding2 extends ViewDataBinding {
    public FenvaToFeedItem item;
    public final RelativeLayout root;

    public abstract void setFragment(Fragment fragment);

    public abstract void setItem(FenvaToFeedItem fenvaToFeedItem);
    public final TextView subtitle;
    public final TextView titleView;

    /**
     * The View parameter named root is the binding's root view for super; the root field instead
     * receives layout, and textView1 and textView2 become titleView and subtitle.
     */
    public FeedItemBaseBinding2(Object component, View root, int level, RelativeLayout layout, TextView textView1, TextView textView2) {
        super(component, root, level);
        this.root = layout;
        this.titleView = textView1;
        this.subtitle = textView2;
    }
}
