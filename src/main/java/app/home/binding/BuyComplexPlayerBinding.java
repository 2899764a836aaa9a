/*
 * Abstract data-binding base for a player layout that holds the lifecycle owner, feed item and
 * fragment as public variables, leaving setItem and setFragment to a concrete binding.
 * HomeFeedMultiBinding takes one from its included slot 7 and forwards its own item and fragment
 * to it during executeBindings.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;

public abstract class BuyComplexPlayerBinding extends ViewDataBinding {

    // variables
    public LifecycleOwner lifecycleOwner;
    public FenvaToFeedItem item;
    public Fragment fragment;

    /**
     * Keeps the included player binding as feedTitle and the container view; the base class
     * receives the component, root and observed-field count.
     */
    public BuyComplexPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView exit
        , FeedTitleBinding player
        , RelativeLayout playerContainer
        , BuyComplexPlayer playerView
        , ImageView voice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedTitle = player;
        this.playerContainer = playerContainer;
    }

    public abstract void setItem(@Nullable FenvaToFeedItem Item);

    public abstract void setFragment(@Nullable Fragment Fragment);

    @NonNull
    public final FeedTitleBinding feedTitle;
    @NonNull
    public final RelativeLayout playerContainer;

}
