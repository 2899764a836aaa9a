/*
 * Observes an integer player state for a BaseVideoHolder (kind 0) or a VideoPageHolder (kind 1)
 * and drives the points countdown view from it. Value 4 resumes the countdown unless the holder is
 * destroyed, and 5 pauses it. Value 6 may end it: the holder reports view time, the countdown
 * pauses and the view shows COMPLETE. Ending on 6 happens when the feed item has no other videos,
 * or when selectedPositionLive equals their count. Any other value is ignored.
 */
package app.home.feed;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedMedia;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedVideo;
import com.renlaro.android.hhostore.home.widget.PointActivityTopView;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import v7.IconResolver;

import java.util.List;
import java.util.Objects;

public final class PointActivityObserver implements Observer {
  public final Object owner;
  public final PointActivityTopView pointView;
  /**
   * Chooses which owner type onChanged casts to. Only the constructors set it.
   */
  public final int kind;

  public PointActivityObserver(BaseVideoHolder owner, PointActivityTopView pointView) {
    this.kind = 0;
    this.owner = owner;
    this.pointView = pointView;
  }

  public PointActivityObserver(VideoPageHolder owner, PointActivityTopView pointView) {
    this.kind = 1;
    this.owner = owner;
    this.pointView = pointView;
  }

  @Override
  public final void onChanged(Object object) {
    switch (kind) {
      case 0: {
        BaseVideoHolder owner = (BaseVideoHolder) this.owner;
        PointActivityTopView pointView = this.pointView;
        Integer it = (Integer) object;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(pointView, "$pointActivityView");
        // The owner must be a VideoFeedHolder, or this cast throws; resuming is skipped once the
        // holder is destroyed.
        if (IconResolver.toInt(it) == 4) {
          if (!((FeedItemHolder) owner).isDestroyed) pointView.resumeCountdown();
        } else if (IconResolver.toInt(it) == 5) {
          pointView.pauseCountdown();
        } else if (IconResolver.toInt(it) == 6) {
          FeedItemHolder videoFeedHolder = (FeedItemHolder) owner;

          // empty is true when feedItem, media or otherVideos is missing, or when the list has no
          // entries.
          boolean empty;
          FenvaToFeedItem feedItem = videoFeedHolder.feedItem;
          if (feedItem != null) {
            FenvaToFeedMedia media = feedItem.media;
            if (media != null) {
              List<FenvaToFeedVideo> otherVideos = media.otherVideos;
              empty = otherVideos == null || otherVideos.isEmpty();
            } else {
              empty = true;
            }
          } else {
            empty = true;
          }
          // Order is view-time report, pause, then COMPLETE.
          if (empty) {
            owner.reportViewTime();
            pointView.pauseCountdown();
            pointView.showState(PointActivityTopView.DisplayState.COMPLETE);
          } else {
            FenvaToFeedItem feedItem1 = videoFeedHolder.feedItem;
            List<FenvaToFeedVideo> otherVideos;
            if (feedItem1 != null) {
              FenvaToFeedMedia media1 = feedItem1.media;
              if (media1 != null) {
                otherVideos = media1.otherVideos;
              } else {
                otherVideos = null;
              }
            } else {
              otherVideos = null;
            }

            if (otherVideos == null) {
              return;
            }
            // Here the list has entries, and completion waits for the selected position to equal
            // its size. For example, with 3 other videos only position 3 completes.
            if (IconResolver.toInt(owner.selectedPositionLive.getValue()) == otherVideos.size()) {
              owner.reportViewTime();
              pointView.pauseCountdown();
              pointView.showState(PointActivityTopView.DisplayState.COMPLETE);
            }
          }
        }
        return;
      }
      case 1: {
        VideoPageHolder owner = (VideoPageHolder) this.owner;
        PointActivityTopView pointView = this.pointView;
        Integer it = (Integer) object;
        int initialValue = VideoPageHolder.INITIAL_VALUE;

        Objects.requireNonNull(owner);
        if (IconResolver.toInt(it) == 4) {
          // Only resuming checks isDestroyed; pausing always runs.
          if (!owner.isDestroyed) {
            pointView.resumeCountdown();
          }
        } else if (IconResolver.toInt(it) == 5) {
          pointView.pauseCountdown();
        } else if (IconResolver.toInt(it) == 6) {

          // This reads feedItem.media without null checks, so both must be set before state 6
          // arrives.
          List<FenvaToFeedVideo> otherVideos = owner.feedItem.media.otherVideos;
          // Returns early unless there are no other videos or selectedPositionLive equals their count;
          // kind 0 compares selectedPositionLive instead.
          if (otherVideos != null &&
              !otherVideos.isEmpty() &&
              !(IconResolver.toInt(owner.selectedPositionLive.getValue()) ==
                  owner.feedItem.media.otherVideos.size())) {
            return;
          }

          owner.reportViewTime();
          pointView.pauseCountdown();
          pointView.showState(PointActivityTopView.DisplayState.COMPLETE);

        }
        return;
      }
    }
  }
}
