/*
 * Declares the binding base for a found-goods card. The constructor keeps five of the card's views
 * as final fields. Two nullable variables, a feed item and a view model, are set through abstract
 * setters that subclasses implement to record the value and schedule a rebind.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.feed.VideoPageHolder;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.widget.MiniLikeDanmakuView;

public abstract class FoundGoodsItemBindingBase extends ViewDataBinding {

    public final ImageView productImage;
    public final TextView titleView;
    public final TextView priceView;
    public final ImageView likeIcon;
    public final TextView likeCountView;


    @Nullable
    public FenvaToFeedItem feedItem;

    @Nullable
    public VideoPageHolder viewModel;

    /**
     * Only the five views stored below are kept; the rootLayout, likeDanmaku and des arguments are
     * not saved in fields.
     */
    public FoundGoodsItemBindingBase(Object bindingComponent, View view, int localFieldCount
            , ImageView productImage
            , TextView titleView
            , TextView priceView
            , RelativeLayout rootLayout
            , ImageView likeIcon
            , TextView likeCountView
            , MiniLikeDanmakuView likeDanmaku
            , ImageView des) {
        super(bindingComponent, view, localFieldCount);
        this.productImage = productImage;
        this.titleView = titleView;
        this.priceView = priceView;
        this.likeIcon = likeIcon;
        this.likeCountView = likeCountView;
    }

    public abstract void setFeedItem(@Nullable FenvaToFeedItem FeedItem);

    public abstract void setViewModel(@Nullable VideoPageHolder ViewModel);
}
