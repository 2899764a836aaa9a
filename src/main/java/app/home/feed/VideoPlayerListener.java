/*
 * Player listener for a VideoPageHolder. On completion it looks up the item's bizType as a
 * RightItemType ordinal to choose what plays next. Ordinals 7 and 9 call start2 on the same
 * player. Ordinals 0, 5, 6 and 8 cycle through the item's other videos, then either the main video
 * or the next feed item. Status 3 is then reported for any item with media. onInfo reports
 * first-view timing once, when the first rendering info arrives after the page start time is set.
 */
package app.home.feed;

import android.util.Log;

import androidx.fragment.app.Fragment;

import fenvato.FenvaToFragment;

import com.renlaro.android.commonbase.util.EmptyObserver;
import com.renlaro.android.hhostore.home.adapter.RightItemType;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedVideo;

import java.util.List;
import java.util.Objects;

import app.feeds.FeedsRepository;
import app.tallara.TallaRaReporter;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import v7.IconResolver;

public final class VideoPlayerListener implements IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener {
    public final VideoPageHolder holder;

    public VideoPlayerListener(VideoPageHolder videoPageHolder, int i) {
        this.holder = videoPageHolder;
    }

    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        VideoPageHolder videoPageHolder = this.holder;
        FenvaToFeedItem fenvaToFeedItem = videoPageHolder.feedItem;
        if (fenvaToFeedItem != null && fenvaToFeedItem.media != null) {
            // A null or unknown bizType leaves ordinal at -1, so only status is reported.
            int ordinal = -1;
            try {
                ordinal = RightItemType.valueOf(fenvaToFeedItem.bizType).ordinal();
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
            if (ordinal == 7 || ordinal == 9) {
                this.holder.player.start2();
            } else if (ordinal == 0 || ordinal == 5 || ordinal == 6 || ordinal == 8) {
                FenvaToFeedItem fenvaToFeedItem2 = videoPageHolder.feedItem;
                List<FenvaToFeedItem> list = videoPageHolder.feedItems;
                List<FenvaToFeedVideo> list2 = fenvaToFeedItem2.media.otherVideos;
                if (list2 != null && list2.size() > 0) {
                    // Position 0 is the main video, the others follow it
                    int intValue = (IconResolver.selectedValue(this.holder.selectedPositionLive) + 1) % (fenvaToFeedItem2.media.otherVideos.size() + 1);
                    // Example with three other videos: a selected value of 1 gives 2, so
                    // otherVideos[1] plays at position 2. A selected value of 3 gives (3 + 1) % 4
                    // = 0.
                    if (intValue == 0) {
                        if (fenvaToFeedItem2.media.mainVideo != null) {
                            // At 0, a holder without a feed list sets isDestroyed and replays the
                            // main video at position 0. A holder with a list moves to the next
                            // feed item through playNext.
                            if (list == null || list.size() <= 0) {
                                this.holder.isDestroyed = true;
                                this.holder.startPlay(fenvaToFeedItem2.media.mainVideo, 0);
                            } else {
                                this.holder.playNext();
                            }
                        }
                    } else {
                        int index = intValue - 1;
                        if (index >= 0 && index < fenvaToFeedItem2.media.otherVideos.size()) {
                            this.holder.startPlay(fenvaToFeedItem2.media.otherVideos.get(index), intValue);
                        }
                    }
                } else if (list == null || list.size() <= 0) {
                    VideoPageHolder videoPageHolder2 = this.holder;
                    videoPageHolder2.isDestroyed = true;
                    videoPageHolder2.player.start2();
                } else {
                    this.holder.playNext();
                }
            }
            try {
                // Runs for every item with media, whatever the branch; a failure is printed and
                // swallowed.
                FeedsRepository.reportFeedStatus(this.holder.feedItem, 3).subscribe(new EmptyObserver());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i2) {
        Objects.requireNonNull(this.holder);
        // Info codes 3 and 10008 are the only ones handled.
        if (i == 3 || i == 10008) {
            try {
                // Acts only when pageStartTime is set and pageEndTime is not, so only the first
                // matching event records pageEndTime.
                if (!(this.holder.pageStartTime == null || this.holder.pageEndTime != null)) {
                    VideoPageHolder videoPageHolder = this.holder;
                    videoPageHolder.pageEndTime = Long.valueOf(System.currentTimeMillis());
                    Fragment fragment = this.holder.fragment;
                    Long l2 = null;
                    if (fragment instanceof FenvaToFragment) {
                        l2 = ((FenvaToFragment) fragment).startTimestamp;
                    }
                    // Reporting needs a FenvaToFragment with a startTimestamp. Clearing the
                    // timestamp afterwards stops later pages from reporting until it is set again.
                    if (l2 != null) {
                        long currentTimeMillis = System.currentTimeMillis() - l2.longValue();
                        Fragment fragment2 = this.holder.fragment;
                        if (fragment2 instanceof FenvaToFragment) {
                            ((FenvaToFragment) fragment2).startTimestamp = null;
                        }
                        VideoPageHolder videoPageHolder2 = this.holder;
                        // j2 is pageEndTime minus pageStartTime: start 5000 and end 5400 give 400.
                        // A negative result is clamped to 1.
                        long j2 = -1;
                        if (videoPageHolder2.pageEndTime != null) {
                            j2 = videoPageHolder2.pageEndTime.longValue() - this.holder.pageStartTime.longValue();
                            if (j2 < 0) {
                                j2 = 1;
                            }
                        }
                        TallaRaReporter.reportVideoFirstView(this.holder.feedItem.itemId, this.holder.feedItem.bizType, currentTimeMillis, j2, this.holder.player.getMediaMeta());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("jdoe", "rendCompleteVideoLog==" + e.getMessage());
            }
        }
        return false;
    }

}
