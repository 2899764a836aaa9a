/*
 * One click listener serves two adapters, and the constructor that ran decides its behaviour. For
 * a FenvaToFeedAdapter, the first tap on a row selects it; a tap on the row that is already
 * selected closes the card and opens the add-to-cart flow. For an AttitudeAdapter, a tap logs a
 * click event and plays a pop-and-fade animation of the attitude image over the page. It then puts
 * an ATTITUDE comment at the front of the feed item's comments and rebinds the danmaku.
 */
package app.home.feed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.AttitudeBean;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.CommentItem;

import app.feeds2.FeedActions;
import app.feeds2.HideOnCancelListener;
import app.tallara.SlsLogger;
import kotlin.jvm.internal.Intrinsics;
import session.AuthSession;

import java.util.ArrayList;
import java.util.Objects;

public final class FeedClickListener implements View.OnClickListener {
  public final Object owner;
  public final int position;
  /**
   * 0 means owner is a FenvaToFeedAdapter and 1 means an AttitudeAdapter. onClick casts owner by
   * this value, and only the constructors keep the two in step.
   */
  public final int kind;

  public FeedClickListener(FenvaToFeedAdapter owner, int position) {
    this.kind = 0;
    this.owner = owner;
    this.position = position;
  }

  public FeedClickListener(AttitudeAdapter owner, int position) {
    this.kind = 1;
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        FenvaToFeedAdapter owner = (FenvaToFeedAdapter) this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        // Two-tap rule: if the tapped position differs from the selected one, only the selection
        // moves. For example, with 2 selected, tapping 5 calls selectItem(5, false) and nothing
        // opens.
        if (owner.selectedPosition == position) {
          FenvaToFeedItem item = owner.items.get(position);
          if (owner.listener != null) {
            // The listener must be a VideoPageHolder.CardCallback, or this cast throws
            // ClassCastException.
            VideoPageHolder feedHolder = ((VideoPageHolder.CardCallback) owner.listener).outer;
            Fragment fragment = feedHolder.fragment;
            FenvaToFeedItem feedItem = feedHolder.feedItem;
            // The fragment and feed item come from the holder, so the cart opens for the holder's
            // feed item. The card is dismissed before openAddToCart runs.
            feedHolder.dismissCard();

            FeedActions.Companion companion = FeedActions.Companion;
            companion.openAddToCart(fragment, feedItem, null, null);
          }
        } else {
          owner.selectItem(position, false);
        }
        return;
      }
      case 1:
        AttitudeAdapter owner = (AttitudeAdapter) this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        VideoPlayerListener playerListener = owner.listener;
        // The break leaves the switch, so with no player listener the tap does nothing: no log, no
        // animation and no comment.
        if (playerListener == null) break;
        AttitudeBean attitudeBean = owner.items.get(position);
        VideoPageHolder videoFeedHolder = playerListener.holder;
        Objects.requireNonNull(videoFeedHolder);
        SlsLogger.getInstance().sendEvent("click_attitude",
                videoFeedHolder.feedItem.feedId, attitudeBean.getContent());

        ImageView imageView = videoFeedHolder.pageContext.getRoot().findViewById(R.id.attitude_promotion);
        imageView.bringToFront();

        Context context = videoFeedHolder.fragment.getContext();
        int imageResId = attitudeBean.getImageResId();
        Object resourceLock = androidx.core.content.ContextCompat.class;
        imageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, imageResId));

        // A set still running from an earlier tap is cancelled so that two sets never drive the
        // same ImageView. The new set is stored in activeAnimator further down for the next tap to
        // cancel.
        Animator animator = videoFeedHolder.activeAnimator;
        if (animator != null) animator.cancel();

        imageView.setVisibility(View.VISIBLE);
        imageView.setAlpha(1f);

        AnimatorSet animatorSet = new AnimatorSet();
        // Phase one, 400 ms: scale grows from 0.3 to 1.28 while the image rises to its resting
        // place. For example, with a screen height of 2000 px it starts 600 px below.
        animatorSet.play(ObjectAnimator.ofFloat(imageView, "scaleX", 0.3f, 1.28f)).
                with(ObjectAnimator.ofFloat(imageView, "scaleY", 0.3f, 1.28f)).
                with(ObjectAnimator.ofFloat(imageView, "translationY", com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2f - 400, 0));
        animatorSet.setDuration(400);

        AnimatorSet animatorSet1 = new AnimatorSet();
        // Phase two, 150 ms: alpha and scale fall to 0. The outer set plays it after phase one.
        animatorSet1.play(ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f)).
                with(ObjectAnimator.ofFloat(imageView, "scaleX", 1.28f, 0f)).
                with(ObjectAnimator.ofFloat(imageView, "scaleY", 1.28f, 0f));
        animatorSet1.setDuration(150);
        animatorSet1.setStartDelay(400);

        AnimatorSet set = new AnimatorSet();
        set.play(animatorSet).before(animatorSet1);
        set.addListener(new HideOnCancelListener(imageView));
        set.start();
        videoFeedHolder.activeAnimator = set;
        CommentItem item = new CommentItem();
        // The current time in milliseconds serves as the comment id.
        item.id = System.currentTimeMillis();
        item.photo = AuthSession.INSTANCE.getPhotoUrl();
        item.userId = AuthSession.INSTANCE.getUid2();
        item.imageResId = attitudeBean.getImageResId();
        item.type = "ATTITUDE";
        item.bgColorString = attitudeBean.getBgColorString();
        FenvaToFeedItem feedItem = videoFeedHolder.feedItem;
        // The list is created when absent. Inserting at index 0 puts the new attitude first before
        // bindDanmaku redraws from the list.
        if (feedItem._commentItemList == null) {
          feedItem._commentItemList = new ArrayList<>();
        }
        videoFeedHolder.feedItem._commentItemList.add(0, item);
        videoFeedHolder.bindDanmaku();

        return;
    }
  }
}
