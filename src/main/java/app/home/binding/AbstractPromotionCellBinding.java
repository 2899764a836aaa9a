/*
 * Base binding for a promotion cell in the feed that exposes a button text view and a title text
 * view and holds the feed item and fragment it is bound to. Subclasses implement the three
 * setters, which the generated setVariable routes to by variable id, and read the fields when they
 * bind views or handle clicks.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.home.feed.VideoPageHolder;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

public abstract class AbstractPromotionCellBinding extends ViewDataBinding {

    public final TextView buttonView;
    public final TextView titleView;
    /**
     * Written by the subclass's setFeedItem and read both when views are bound and when the cell
     * is clicked.
     */
    public FenvaToFeedItem feedItem;

    /**
     * Used at click time to get the context for navigation; a click does nothing while it is null
     * or has no activity.
     */
    public Fragment fragment;

    public AbstractPromotionCellBinding(Object bindingComponent, View view, int localFieldCount, TextView textView,
                                        ImageView imageView, TextView textView1) {
        super(bindingComponent, view, localFieldCount);
        // buttonView takes the first text argument and titleView the last; the image argument
        // between them is not kept.
        this.buttonView = textView;
        this.titleView = textView1;
    }

    public abstract void setFeedItem(@Nullable FenvaToFeedItem feedItem);

    public abstract void setFragment(@Nullable Fragment fragment);

    public abstract void setHandler(@Nullable VideoPageHolder videoPageHolder);

}
