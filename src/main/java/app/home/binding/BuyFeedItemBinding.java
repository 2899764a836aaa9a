/*
 * Abstract data-binding base for one feed row, holding a feed item, a TimedPlayer presenter and
 * the row position, whose setters a generated subclass implements.
 */
package app.home.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.ui.TimedPlayer;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

public abstract class BuyFeedItemBinding extends ViewDataBinding {

    // variables
    public FenvaToFeedItem item;
    public TimedPlayer presenter;
    public int position;

    public BuyFeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable FenvaToFeedItem Item);
    public abstract void setPresenter(@Nullable TimedPlayer Presenter);
    /**
     * Position is a primitive, so unlike the other two setters it has no null state.
     */
    public abstract void setPosition(int Position);
}
