/*
 * Declares the abstract binding for a simple buy-feed item, holding a FenvaToFeedItem but
 * declaring no setter for it.
 */
package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

public abstract class SimpleBuyFeedItemBinding  extends ViewDataBinding {

    public FenvaToFeedItem buyFeedItem;

    public SimpleBuyFeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
