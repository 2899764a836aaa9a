/*
 * Reactions to a BaseVideoHolder's LiveData, chosen by kind, with null checks on its player, feed
 * item and coin process. Kind 0 posts a RunnableDispatcher carrying the value to the pager after
 * 50 ms. Kind 1 passes mute to the player, and kind 2 reports the 3 and 6 second play milestones
 * once per flag. Kind 3 reports completion and play errors, and kind 4 and the default start or
 * pause the gold coin animation.
 */
package app.home.feed;

import android.animation.TimeAnimator;
import android.util.Log;
import android.view.ViewGroup;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;
import com.renlaro.android.hhostore.home.widget.GoldCoinProcess;
import com.renlaro.android.hhostore.player.MediaMetaInfo;

import androidx.lifecycle.Observer;
import app.tallara.TallaRaReporter;
import app.rating.CommendTools;
import kotlin.jvm.internal.Intrinsics;
import dispatch.RunnableDispatcher;
import v7.IconResolver;
import app.player.PlayerView;

public final class VideoPlayerObserver implements Observer {
  public final BaseVideoHolder owner;
  public final int kind;

  public VideoPlayerObserver(BaseVideoHolder owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onChanged(Object object) {
    switch (kind) {
      case 0: {
        BaseVideoHolder owner = this.owner;
        Integer it = (Integer) object;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ViewGroup viewGroup = owner.pager;
        // With no pager the value is dropped and nothing is scheduled.
        if (viewGroup != null) {
          viewGroup.postDelayed(new RunnableDispatcher(owner, it), 50L);
        }
        return;
      }
      case 1: {
        BaseVideoHolder owner = this.owner;
        boolean it = (Boolean) object;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Log.i(owner.TAG, "mute change:" + it);
        BuyComplexPlayer player = owner.player;
        // A missing player makes the mute change a no-op instead of an error.
        if (player != null) {
          player.setMute(it);
        }
        return;
      }
      case 2: {
        BaseVideoHolder owner = this.owner;
        long it = (Long) object;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // visible serves as the once-only flag for the 3 s report and is cleared before reporting.
        // For example, 3200 ms reports once and later values skip it.
        if (it > 3000L && owner.visible) {
          owner.visible = false;
          owner.reportEvent("video_3_sec");
        }
        // enabled guards the 6 s report in the same way. The owner must be a FeedItemHolder with a
        // non-null feed item, or the cast or the check throws.
        if (it > 6000L && owner.enabled) {
          owner.enabled = false;
          FenvaToFeedItem feedItem = ((FeedItemHolder) owner).feedItem;
          Intrinsics.checkNotNull(feedItem);
          String itemId = feedItem.itemId;
          Intrinsics.checkNotNullExpressionValue(itemId, "getFeedItem()!!.itemId");
          CommendTools.INSTANCE.recordSixSecondVideo(itemId);
          owner.reportEvent("video_6_sec");
        }
        return;
      }
      case 3: {
        BaseVideoHolder owner = this.owner;
        Integer it = (Integer) object;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        try {
          int playerState = IconResolver.toInt(it);
          if (playerState == 6) {
            owner.reportEvent("video_complete");
          } else if (playerState == 8) {
            // For the error report, a missing item id becomes an empty string and a missing player
            // or metadata becomes a new MediaMetaInfo. The report therefore always gets non-null
            // arguments.
            FenvaToFeedItem feedItem = ((FeedItemHolder) owner).feedItem;
            String mediaId = null;
            if (feedItem != null) {
              mediaId = feedItem.itemId;
            }
            if (mediaId == null) {
              mediaId = "";
            }
            BuyComplexPlayer player = owner.player;
            MediaMetaInfo mediaMeta = null;
            if (player != null) {
              mediaMeta = player.getMediaMeta();
            }
            TallaRaReporter.reportPlayError(mediaId, mediaMeta == null
                ? new MediaMetaInfo()
                : mediaMeta);
          }
        } catch (Exception e2) {
          // Any exception thrown while reporting is caught and printed here instead of reaching
          // LiveData.
          e2.printStackTrace();
        }
        return;
      }
      case 4: {
        BaseVideoHolder owner = this.owner;
        Integer it = (Integer) object;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (IconResolver.toInt(it) == 1) {
          PlayerView player = owner.player;
          // The coin branches, unlike the mute branch, require the player and the coin process to
          // be non-null; checkNotNull throws otherwise.
          Intrinsics.checkNotNull(player);
          Float value = player.progress.getValue();
          if (value != null && ((double) value.floatValue()) > 0.0d) {
            GoldCoinProcess coinProcess = owner.getCoinProcess();
            Intrinsics.checkNotNull(coinProcess);
            coinProcess.startAnimator();
          }
        } else if (IconResolver.toInt(it) == 0) {
          GoldCoinProcess coinProcess2 = owner.getCoinProcess();
          Intrinsics.checkNotNull(coinProcess2);
          TimeAnimator timeAnimator = coinProcess2.timeAnimator;
          if (timeAnimator != null) {
            timeAnimator.pause();
          }
        }
        return;
      }
      default: {
        BaseVideoHolder owner = this.owner;
        Float it = (Float) object;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        PlayerView player = owner.player;
        Intrinsics.checkNotNull(player);
        // The coin animation starts only when the player's target state converts to 1 and progress
        // is above zero.
        if (IconResolver.toInt(player.targetState.getValue()) == 1 && it != null && ((double) it.floatValue()) > 0.0d) {
          GoldCoinProcess coinProcess = owner.getCoinProcess();
          Intrinsics.checkNotNull(coinProcess);
          coinProcess.startAnimator();
        }
        return;
      }
    }
  }
}
