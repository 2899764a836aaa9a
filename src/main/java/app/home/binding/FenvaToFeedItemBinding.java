/*
 * Abstract data binding for one feed item in layout_buy_buy_item. Its constructor takes the item's
 * views and nested bindings in one order and passes them to FeedItemBinding3 in that class's own
 * order. Six clickable or container views are also kept here as final fields under the names other
 * bindings use. Subclasses inherit everything else from FeedItemBinding3.
 */
package app.home.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;
import com.renlaro.android.hhostore.home.widget.DanmakuView;
import com.renlaro.android.hhostore.home.widget.FeedsTopActivityView;
import com.renlaro.android.hhostore.home.widget.GoodsView;

/**
 * Base binding of layout_buy_buy_item in the view order HomeFeedBinding passes; the clickable views
 * are kept under the names its bindings use.
 */
public abstract class FenvaToFeedItemBinding extends FeedItemBinding3 {
  public final LinearLayout tagContainer;

  public final RelativeLayout bigGoodsContainer;

  public final ImageView followButton;

  public final LinearLayoutCompat officialCommentContainer;

  public final ImageView collectionButton;

  public final ImageView likeButton;

  public FenvaToFeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BuyFeedItemBinding2 headerBinding, LinearLayout tagContainer, RecyclerView goodsContainer,
      ImageView exposeDislikeView, RecyclerView goodsCompact, TagSelectionHost tagsView,
      LottieBaseBinding avatarView, AbstractSceneInfoBinding nameView, RelativeLayout bigGoodsContainer,
      FeedItemBaseBinding likeButtonBinding, ImageView followButton, RelativeLayout cover,
      FeedBinding commentsBinding, DanmakuView likeDanmakuView,
      LinearLayoutCompat officialCommentContainer, TextView desc, ImageView exposeTriggerView,
      ImageView collectionButton, GoodsView goodsDescView, View goodsDivider, LinearLayout goodsView,
      BuyComplexPlayer player, RelativeLayout playerContainer, ImageView playerDesc,
      ImageView likeButton, ImageView profileHome, FeedCardBaseBinding statsBinding,
      FoundGoodsItemBindingBase footerBinding, FrameLayout tags, FeedsTopActivityView topActivityView,
      AbstractPromotionCellBinding progressBinding, TextView likeView) {
    // The argument order differs from this constructor's only at the start. avatarView moves to
    // the front, and headerBinding goes after goodsCompact, ahead of tagsView and nameView.
    // Everything from bigGoodsContainer on keeps the same order, so any change to either signature
    // must keep these positions matched.
    super(_bindingComponent, _root, _localFieldCount, avatarView, tagContainer, goodsContainer,
        exposeDislikeView, goodsCompact, headerBinding, tagsView, nameView, bigGoodsContainer,
        likeButtonBinding, followButton, cover, commentsBinding, likeDanmakuView,
        officialCommentContainer, desc, exposeTriggerView, collectionButton, goodsDescView,
        goodsDivider, goodsView, player, playerContainer, playerDesc, likeButton, profileHome,
        statsBinding, footerBinding, tags, topActivityView, progressBinding, likeView);
    // These six views are exposed here as final fields so callers can reach them by this class's
    // names.
    this.tagContainer = tagContainer;
    this.bigGoodsContainer = bigGoodsContainer;
    this.followButton = followButton;
    this.officialCommentContainer = officialCommentContainer;
    this.collectionButton = collectionButton;
    this.likeButton = likeButton;
  }
}
