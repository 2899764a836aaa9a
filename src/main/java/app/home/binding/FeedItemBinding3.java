/*
 * Declares an abstract data binding for a feed item layout. The bound variables (feed item, player
 * state, page holder, fragment, lifecycle owner) sit in mutable fields, and references to views
 * and sub-bindings sit in final fields fixed at construction. A subclass implements the five
 * setters and the binding pass inherited from ViewDataBinding, and reads these fields when it
 * updates the views.
 */
package app.home.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.home.feed.VideoPageHolder;
import app.player.PlayerView;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;
import com.renlaro.android.hhostore.home.widget.DanmakuView;
import com.renlaro.android.hhostore.home.widget.FeedsTopActivityView;
import com.renlaro.android.hhostore.home.widget.GoodsView;

public abstract class FeedItemBinding3 extends ViewDataBinding {
  /**
   * Bound variable slots. Nothing in this class assigns them, so their values depend on how an
   * implementing subclass handles the matching setters below.
   */
  public FenvaToFeedItem mFeedItem;

  public PlayerView mVideoState;

  public VideoPageHolder mFeedCard;

  public Fragment mFragment;

  /**
   * Held as a bound variable in its own field, apart from whatever owner is passed to
   * ViewDataBinding's setLifecycleOwner.
   */
  public LifecycleOwner mOwner;

  /**
   * Final references set once by the constructor, so the whole view set is wired before any setter
   * or binding pass can run.
   */
  public final LottieBaseBinding avatarView;

  public final LinearLayout container;

  public final BuyFeedItemBinding2 headerBinding;

  public final TagSelectionHost tagsView;

  public final AbstractSceneInfoBinding nameView;

  public final RelativeLayout actionContainer;

  public final FeedItemBaseBinding likeButtonBinding;

  public final ImageView coverImage;

  public final FeedBinding commentsBinding;

  public final LinearLayoutCompat tagsContainer;

  public final ImageView noLikeView;

  public final ImageView playIcon;

  public final FeedCardBaseBinding statsBinding;

  public final FoundGoodsItemBindingBase footerBinding;

  public final AbstractPromotionCellBinding progressBinding;

  /**
   * The first three arguments go straight to ViewDataBinding: the binding component, the inflated
   * root, and how many observable local fields the subclass tracks. The rest are the views and
   * sub-bindings found in that root, and the ones assigned below become fields.
   */
  public FeedItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LottieBaseBinding avatarView, LinearLayout container, RecyclerView goodsContainer,
      ImageView exposeDislikeView, RecyclerView goodsCompact, BuyFeedItemBinding2 headerBinding,
      TagSelectionHost tagsView, AbstractSceneInfoBinding nameView, RelativeLayout actionContainer,
      FeedItemBaseBinding likeButtonBinding, ImageView coverImage, RelativeLayout cover,
      FeedBinding commentsBinding, DanmakuView likeDanmakuView, LinearLayoutCompat tagsContainer,
      TextView desc, ImageView exposeTriggerView, ImageView noLikeView, GoodsView goodsDescView,
      View goodsDivider, LinearLayout goodsView, BuyComplexPlayer player, RelativeLayout playerContainer,
      ImageView playerDesc, ImageView playIcon, ImageView profileHome, FeedCardBaseBinding statsBinding,
      FoundGoodsItemBindingBase footerBinding, FrameLayout tags, FeedsTopActivityView topActivityView,
      AbstractPromotionCellBinding progressBinding, TextView likeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.container = container;
    this.headerBinding = headerBinding;
    this.tagsView = tagsView;
    this.nameView = nameView;
    this.actionContainer = actionContainer;
    this.likeButtonBinding = likeButtonBinding;
    this.coverImage = coverImage;
    this.commentsBinding = commentsBinding;
    this.tagsContainer = tagsContainer;
    this.noLikeView = noLikeView;
    this.playIcon = playIcon;
    this.statsBinding = statsBinding;
    this.footerBinding = footerBinding;
    this.progressBinding = progressBinding;
  }

  /**
   * Each setter is left to a subclass, which decides how the new value is stored and when the
   * views are refreshed.
   */
  public abstract void setFeedItem(FenvaToFeedItem feedItem);

  public abstract void setVideoState(PlayerView videoState);

  public abstract void setFeedCard(VideoPageHolder feedCard);

  public abstract void setFragment(Fragment fragment);

  public abstract void setOwner(LifecycleOwner owner);
}
