/*
 * Observes playback progress and starts the points countdown at most once per shared flag. It
 * starts only when the player's target state converts to 1, progress is above zero, the flag is
 * false and the holder is not destroyed. The countdown gets the manager's total time and the
 * seconds left for the item's itemId, and then the AtomicBoolean is set so that later progress
 * does nothing. Kind 0 serves a BaseVideoHolder and kind 1 a VideoPageHolder; both follow the same
 * rule.
 */
package app.home.feed;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.widget.PointActivityTopView;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import v7.IconResolver;
import app.player.PlayerView;
import app.points.PointActivityManage;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StartedPointObserver implements Observer {
  public final Object owner;
  /**
   * The caller passes this flag in, so it can be seen outside this observer. This observer only
   * reads it and sets it to true.
   */
  public final AtomicBoolean started;
  public final PointActivityTopView pointView;
  public final int kind;

  public StartedPointObserver(
      BaseVideoHolder owner,
      AtomicBoolean started,
      PointActivityTopView pointView) {
    this.kind = 0;
    this.owner = owner;
    this.started = started;
    this.pointView = pointView;
  }

  public StartedPointObserver(
      VideoPageHolder owner,
      AtomicBoolean started,
      PointActivityTopView pointView) {
    this.kind = 1;
    this.owner = owner;
    this.started = started;
    this.pointView = pointView;
  }

  @Override
  public final void onChanged(Object object) {
    switch (kind) {
      case 0: {
        BaseVideoHolder owner = (BaseVideoHolder) this.owner;
        AtomicBoolean startedFlag = this.started;
        PointActivityTopView pointView = this.pointView;
        Float it = (Float) object;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(startedFlag, "$isStarted");
        Intrinsics.checkNotNullParameter(pointView, "$pointActivityView");
        PlayerView player = owner.player;
        Intrinsics.checkNotNull(player);
        // Kind 0 casts owner to FeedItemHolder for isDestroyed and feedItem, so the owner must
        // also be one. The player and feed item must not be null.
        if (IconResolver.toInt(player.targetState.getValue()) == 1 && (it != null && ((double) it.floatValue()) > 0.0d) && !startedFlag.get() && !((FeedItemHolder) owner).isDestroyed) {
          PointActivityManage manage = PointActivityManage.instance;
          int totalTime = manage.getTotalTime2();
          FenvaToFeedItem feedItem = ((FeedItemHolder) owner).feedItem;
          Intrinsics.checkNotNull(feedItem);
          String itemId = feedItem.itemId;
          Intrinsics.checkNotNullExpressionValue(itemId, "getFeedItem()!!.itemId");
          pointView.startCountdown(totalTime, manage.getRemainingSeconds(itemId));
          // The flag is set after the start, so the next progress value fails the check. For
          // example, 0.1 starts the countdown and a later 0.2 is ignored.
          startedFlag.set(true);
        }
        return;
      }
      case 1: {
        VideoPageHolder owner = (VideoPageHolder) this.owner;
        AtomicBoolean startedFlag = this.started;
        PointActivityTopView pointView = this.pointView;
        Float it = (Float) object;

        if (IconResolver.toInt(owner.player.targetState.getValue()) == 1 &&
            (it != null && ((double) it.floatValue()) > 0.0d) &&
            !startedFlag.get() &&
            !owner.isDestroyed
        ) {
          PointActivityManage manage = PointActivityManage.instance;
          pointView.startCountdown(manage.getTotalTime2(), manage.getRemainingSeconds(owner.feedItem.itemId));
          startedFlag.set(true);
        }
        return;
      }
    }
  }
}
