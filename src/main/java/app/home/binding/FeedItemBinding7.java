/*
 * Abstract binding base for a feed item view. It holds the item, fragment and VideoPageHolder
 * variables and the name, price and image views, and leaves the three variable setters to concrete
 * subclasses.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

import app.home.feed.VideoPageHolder;

public abstract class FeedItemBinding7 extends ViewDataBinding {
    public FenvaToFeedItem item;
    public Fragment fragment;
    public VideoPageHolder viewModel;
    public final TextView nameText;
    public final TextView priceText;
    public final ImageView image;
    public FeedItemBinding7(Object component, View view, int id, TextView nameText, TextView priceText, ImageView image, final TextView expandDescription) {
        super(component, view, id);
        this.nameText = nameText;
        this.priceText = priceText;
        this.image = image;
    }

    public abstract void setItem(FenvaToFeedItem item);

    public abstract void setViewModel(VideoPageHolder viewModel);

    public abstract void setFragment(Fragment fragment);
}
