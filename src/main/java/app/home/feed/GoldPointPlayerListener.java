/*
 * Reacts to a feed item's player events and to a finished point animation, all through one holder
 * that must be a FeedItemHolder, since every path casts it. onInfo stamps the first-frame time
 * once per clip and, while the fragment still holds a start timestamp, reports first-view timing.
 * onCompletion reports status 3, then either moves to the next of the item's other videos or shows
 * the end page. accept credits a pending point on the fragment's PointVO, then reports tiered
 * progress or adds video-over points and schedules a delayed refresh. onCompletion resets
 * startTime, endTime and firstFrameTimeMs for each new clip, which onInfo depends on.
 */
package app.home.feed;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;

import app.home.binding.BuyFeedItemBinding;
import fenvato.FenvaToFragment;
import fenvato.DelayedRefresh;
import callback.ValueCallback;
import kotlin.jvm.internal.Intrinsics;

import com.renlaro.android.commonbase.util.EmptyObserver;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedVideo;
import com.renlaro.android.hhostore.home.vo.PointVO;
import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;

import java.util.List;
import java.util.Objects;

import app.points.TieredPointManager;
import app.feeds.FeedsRepository;
import app.feeds.PointRepository;
import kotlin.text.StringsKt;
import app.tallara.TallaRaReporter;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import v7.IconResolver;

public final class GoldPointPlayerListener implements IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener, ValueCallback {
    public final BaseVideoHolder holder;

    @Override // callback.ValueCallback
    public void accept(Object obj) {
        Void value = (Void) obj;
        // Throws if the holder is null; a null feedItem makes checkNotNull below throw, and the
        // catch at the end swallows that.
        Intrinsics.checkNotNullParameter(this.holder, "this$0");
        try {
            BaseVideoHolder baseVideoHolder = this.holder;
            Log.e(baseVideoHolder.TAG, "solveGoldPoint:setAnimatorCompleteCallback");
            FenvaToFeedItem fenvaToFeedItem = ((FeedItemHolder) baseVideoHolder).feedItem;
            Intrinsics.checkNotNull(fenvaToFeedItem);
            // The record flag is set before the live data is checked, so it stays true even when
            // crediting stops early below.
            fenvaToFeedItem.hasPointRecord = true;
            FenvaToFragment fenvaToFragment = baseVideoHolder.fragment;
            // Only a FenvaToFragment carries point info. With any other fragment, crediting stops
            // after the log line.
            LiveData liveData = fenvaToFragment instanceof FenvaToFragment ? fenvaToFragment.pointInfoLiveData : null;
            if (liveData == null) {
                Log.e(baseVideoHolder.TAG, "solveGoldPoint:pointVOMutableLiveData == null");
                return;
            }
            PointVO pointVO = (PointVO) liveData.getValue();
            if (pointVO == null) {
                Log.e(baseVideoHolder.TAG, "solveGoldPoint:pointVOMutableLiveData.getValue() == null");
                return;
            }
            // Increments the pending count inside the current PointVO in place. LiveData.setValue
            // is not called, so LiveData observers are not notified by this step.
            pointVO.setTotalPendingNum(pointVO.getTotalPendingNum() + 1);
            FenvaToFeedItem fenvaToFeedItem2 = ((FeedItemHolder) baseVideoHolder).feedItem;
            if (fenvaToFeedItem2 != null) {
                TieredPointManager tieredPointManager = TieredPointManager.INSTANCE;
                // When the tiered manager can start, progress 0 is reported only if the holder
                // still has available points. Otherwise the repository adds video-over points and
                // a refresh is posted.
                if (tieredPointManager.canStart()) {
                    if (baseVideoHolder.getAvailablePointCount() > 0) {
                        String str = fenvaToFeedItem2.itemId;
                        Intrinsics.checkNotNullExpressionValue(str, "it.itemId");
                        tieredPointManager.reportProgress(str, 0);
                    }
                } else {
                    // EmptyObserver subscribes without acting on the result.
                    PointRepository.INSTANCE.addVideoOverPoints(fenvaToFeedItem2).subscribe(new EmptyObserver());
                    FenvaToFragment fenvaToFragment2 = baseVideoHolder.fragment;
                    if (fenvaToFragment2 instanceof FenvaToFragment) {
                        Objects.requireNonNull(fenvaToFragment2);
                        // DelayedRefresh runs on the main thread 2000 ms later, giving the point
                        // request time to finish first.
                        com.blankj.utilcode.util.ThreadUtils.getMainHandler().postDelayed(new DelayedRefresh(fenvaToFragment2, false), 2000L);
                    }
                }
                // The point text is refreshed in both branches whenever the item is non-null.
                FenvaToFragment fenvaToFragment3 = baseVideoHolder.fragment;
                if (fenvaToFragment3 instanceof FenvaToFragment) {
                    fenvaToFragment3.refreshPointText();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public GoldPointPlayerListener(BaseVideoHolder baseVideoHolder, int i) {
        this.holder = baseVideoHolder;
    }

    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        Intrinsics.checkNotNullParameter(this.holder, "this$0");
        FeedItemHolder feedItemHolder = (FeedItemHolder) this.holder;
        FenvaToFeedItem fenvaToFeedItem = feedItemHolder.feedItem;
        // Without an item or its media, completion does nothing: no status report and no advance.
        if (fenvaToFeedItem == null) {
            return;
        }
        Intrinsics.checkNotNull(fenvaToFeedItem);
        if (fenvaToFeedItem.media != null) {
            try {
                FenvaToFeedItem fenvaToFeedItem2 = ((FeedItemHolder) this.holder).feedItem;
                if (fenvaToFeedItem2 != null) {
                    // Status 3 is reported as soon as the clip ends. The end-page paths below
                    // report it again.
                    FeedsRepository.reportFeedStatus(fenvaToFeedItem2, 3).subscribe(new EmptyObserver());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            FenvaToFeedItem fenvaToFeedItem3 = feedItemHolder.feedItem;
            Intrinsics.checkNotNull(fenvaToFeedItem3);
            List<FenvaToFeedVideo> list2 = fenvaToFeedItem3.media.otherVideos;
            // Example with two other videos: a selected value of 1 gives (1 + 1) % 3 = 2, so
            // otherVideos[1] plays next. A selected value of 2 gives (2 + 1) % 3 = 0, which leads
            // to the end page.
            if (list2 != null && list2.size() > 0) {
                // Position 0 is the main video, the others follow it
                int intValue2 = (IconResolver.selectedValue(this.holder.selectedPositionLive) + 1) % (fenvaToFeedItem3.media.otherVideos.size() + 1);
                // On wrap to 0, the end page is shown only if a main video exists. Either way the
                // method returns without updating the stored position.
                if (intValue2 == 0) {
                    if (fenvaToFeedItem3.media.mainVideo != null) {
                        feedItemHolder.endPageShown = true;
                        feedItemHolder.showEndPage();
                        try {
                            FenvaToFeedItem fenvaToFeedItem4 = feedItemHolder.feedItem;
                            if (fenvaToFeedItem4 != null) {
                                FeedsRepository.reportFeedStatus(fenvaToFeedItem4, 3).subscribe(new EmptyObserver());
                                return;
                            }
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                int index = intValue2 - 1;
                // The modulo keeps intValue2 between 1 and otherVideos.size(), so index normally
                // falls inside the list.
                if (index < 0 || index >= fenvaToFeedItem3.media.otherVideos.size()) {
                    return;
                }
                FenvaToFeedVideo fenvaToFeedVideo = fenvaToFeedItem3.media.otherVideos.get(index);
                BuyComplexPlayer buyComplexPlayer = this.holder.player;
                if (buyComplexPlayer != null) {
                    long j2 = 0;
                    // The player is paused, rewound to 0 and switched to its ijk view before the
                    // next clip's URLs are set.
                    buyComplexPlayer.pause();
                    buyComplexPlayer.seekTo(j2);
                    buyComplexPlayer.showIjkPlayer();
                    this.holder.reportTallaRa();
                    Long l2 = null;
                    if (fenvaToFeedVideo != null) {
                        BaseVideoHolder baseVideoHolder = this.holder;
                        if (!TextUtils.isEmpty(fenvaToFeedVideo.url) || !TextUtils.isEmpty(fenvaToFeedVideo.h265urlV2)) {
                            // Start time is recorded only when the clip has a plain or H.265 URL;
                            // otherwise it stays null.
                            l2 = Long.valueOf(System.currentTimeMillis());
                        }
                        baseVideoHolder.startTime = l2;
                        // Clears the end and first-frame times so onInfo measures this clip
                        // afresh. onInfo only acts while firstFrameTimeMs is null.
                        baseVideoHolder.endTime = null;
                        baseVideoHolder.firstFrameTimeMs = null;
                        baseVideoHolder.visible = true;
                        baseVideoHolder.enabled = true;
                        buyComplexPlayer.setTitle(fenvaToFeedVideo.title);
                        String videoFirstFrameV2 = fenvaToFeedVideo.videoFirstFrameV2;
                        // The cover source prefers the plain URL, then the H.265 URL, then "".
                        String coverVideoUrl = !TextUtils.isEmpty(fenvaToFeedVideo.url) ? fenvaToFeedVideo.url
                                : (fenvaToFeedVideo.h265urlV2 != null ? fenvaToFeedVideo.h265urlV2 : "");
                        // The first-frame image becomes the cover only when the chosen URL has no
                        // query string. Without that image, a snapshot query is appended to the
                        // URL. If the URL already has '?', no cover is set.
                        if (!TextUtils.isEmpty(videoFirstFrameV2) && !StringsKt.contains(coverVideoUrl, "?", false)) {
                            buyComplexPlayer.setCoverUrl(videoFirstFrameV2);
                        } else if (!StringsKt.contains(coverVideoUrl, "?", false)) {
                            buyComplexPlayer.setCoverUrl(coverVideoUrl + "?x-oss-process=video/snapshot,t_0,f_jpg");
                        }
                        String playUrl = fenvaToFeedVideo.url;
                        String h265urlV2 = fenvaToFeedVideo.h265urlV2;
                        // Playback prefers the H.265 URL and falls back to the plain URL, which is
                        // the reverse of the cover's order.
                        if (!TextUtils.isEmpty(h265urlV2)) {
                            buyComplexPlayer.setUrl(h265urlV2);
                        } else {
                            buyComplexPlayer.setUrl(playUrl);
                        }
                        this.holder.reportEvent("video_start");
                    }
                    // The progress bar is reset to 0 to match the seek above before playback
                    // starts.
                    buyComplexPlayer.progress.setValue(Float.valueOf((float) j2));
                    buyComplexPlayer.start2();
                }
                // Stores the new position so that the next completion advances from it. This runs
                // even when the player is null.
                this.holder.selectedPositionLive.setValue(Integer.valueOf(intValue2));
                BuyFeedItemBinding buyFeedItemBinding = this.holder.binding;
                if (buyFeedItemBinding != null) {
                    buyFeedItemBinding.setPosition(intValue2);
                    return;
                }
                return;
            }
            // Items with no other videos go straight to the end page after a single clip.
            feedItemHolder.endPageShown = true;
            feedItemHolder.showEndPage();
            try {
                FenvaToFeedItem fenvaToFeedItem5 = feedItemHolder.feedItem;
                if (fenvaToFeedItem5 != null) {
                    FeedsRepository.reportFeedStatus(fenvaToFeedItem5, 3).subscribe(new EmptyObserver());
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i2) {
        Intrinsics.checkNotNullParameter(this.holder, "this$0");
        // Only info codes 3 and 10008 act here, and only while firstFrameTimeMs is still null.
        // Because of that, the first matching event of a clip wins.
        if ((i == 3 || i == 10008) && this.holder.firstFrameTimeMs == null) {
            this.holder.firstFrameTimeMs = Long.valueOf(System.currentTimeMillis());
            BaseVideoHolder baseVideoHolder = this.holder;
            // The report goes out only while the fragment's startTimestamp is set. Clearing it
            // below limits the report to once per timestamp, not once per clip. longValue is the
            // time from that timestamp to now.
            if (baseVideoHolder.fragment.startTimestamp != null) {
                long currentTimeMillis = System.currentTimeMillis();
                Long l2 = this.holder.fragment.startTimestamp;
                Intrinsics.checkNotNull(l2);
                long longValue = currentTimeMillis - l2.longValue();
                FenvaToFragment fenvaToFragment = this.holder.fragment;
                fenvaToFragment.startTimestamp = null;
                // j2 is the time from startTime to the first frame, clamped at 0; start 1000 and
                // frame 1350 give 350. It stays -1 only if firstFrameTimeMs were null, which the line
                // above rules out.
                long j2 = -1;
                Long l3 = baseVideoHolder.firstFrameTimeMs;
                if (l3 != null) {
                    Intrinsics.checkNotNull(l3);
                    long longValue2 = l3.longValue();
                    Long l4 = this.holder.startTime;
                    // startTime must be non-null here, or checkNotNull throws. onCompletion leaves
                    // it null for a clip without any URL.
                    Intrinsics.checkNotNull(l4);
                    j2 = longValue2 - l4.longValue();
                    if (j2 < 0) {
                        j2 = 0;
                    }
                }
                FenvaToFeedItem fenvaToFeedItem = ((FeedItemHolder) this.holder).feedItem;
                String itemId = fenvaToFeedItem != null ? fenvaToFeedItem.itemId : null;
                // A missing itemId or bizType is reported as an empty string.
                if (itemId == null) {
                    itemId = "";
                }
                String bizType = fenvaToFeedItem != null ? fenvaToFeedItem.bizType : null;
                TallaRaReporter.reportVideoFirstView(itemId, bizType == null ? "" : bizType, longValue, j2, this.holder.player.getMediaMeta());
            }
        }
        // Returns false for every info code.
        return false;
    }
}
