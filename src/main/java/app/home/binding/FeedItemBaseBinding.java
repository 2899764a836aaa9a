/*
 * Abstract base for feed item bindings that holds the expandable text view plus the current feed
 * item and fragment. It declares setters for the model, feed item and fragment for subclasses to
 * implement; FeedItemBinding keeps the feed item and fragment in mFeedItem and mFragment.
 */
package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.home.feed.VideoPageHolder;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.widget.ExpandableTextView;

public abstract class FeedItemBaseBinding extends ViewDataBinding {

    public final ExpandableTextView expandableText;
    public FenvaToFeedItem mFeedItem;
    public Fragment mFragment;

    public FeedItemBaseBinding(Object obj, View view, int localFieldCount, ExpandableTextView expandableText) {
        super(obj, view, localFieldCount);
        this.expandableText = expandableText;
    }

    public abstract void setModel(VideoPageHolder model);

    public abstract void setFeedItem(FenvaToFeedItem feedItem);

    public abstract void setFragment(Fragment fragment);
}
