/*
 * Declares the abstract binding for a buy-feed card. It holds the feed item, the fragment and the
 * first product sub-binding, and leaves to a subclass how the setters store these values and
 * refresh the views.
 */
package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

import app.home.feed.VideoPageHolder;

public abstract class BuyFeedItemBinding2 extends ViewDataBinding {

    public FenvaToFeedItem buyFeedItem;
    public Fragment fragment;
    public final SceneProductBinding goodsLayout;

    public BuyFeedItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, SceneProductBinding goodsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsLayout = goodsLayout;
    }

    public abstract void setBuyFeedItem(FenvaToFeedItem buyFeedItem);

    public abstract void setFragment(Fragment fragment);

    public abstract void setItemEvent(VideoPageHolder event);

}
