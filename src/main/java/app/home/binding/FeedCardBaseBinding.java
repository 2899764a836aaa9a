/*
 * Base data-binding class for a feed card that holds a title text, a cover image, a badge image
 * and a bottom layout. It also holds the item and VideoPageHolder variables, which concrete
 * bindings set through the abstract setters and read when they bind.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home.feed.VideoPageHolder;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

public abstract class FeedCardBaseBinding extends ViewDataBinding {
    public final ImageView badgeView;
    public FenvaToFeedItem item;
    public VideoPageHolder viewModel;
    public final ImageView coverView;
    public final RelativeLayout rootLayout;
    public final TextView titleView;

    public abstract void setItem(FenvaToFeedItem fenvaToFeedItem);

    public abstract void setViewModel(VideoPageHolder videoPageHolder);

    /**
     * image becomes coverView, text becomes titleView, bottomBar becomes rootLayout and imageView2
     * becomes badgeView.
     */
    public FeedCardBaseBinding(Object component, View view, int level, RelativeLayout card, ImageView image, TextView text, RelativeLayout bottomBar, ImageView imageView2, View line) {
        super(component, view, level);
        this.titleView = text;
        this.rootLayout = bottomBar;
        this.badgeView = imageView2;
        this.coverView = image;
    }
}
