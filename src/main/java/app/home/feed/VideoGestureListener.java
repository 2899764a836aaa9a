/*
 * Gesture listener for a video page: a confirmed single tap is passed to the holder's
 * onLikeClicked, and a long press starts a repeating ItemTimerTask for the current item.
 */
package app.home.feed;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.tallara.SlsLogger;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.LikeListBean;

import java.util.Timer;

public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final VideoPageHolder holder;

    public VideoGestureListener(final VideoPageHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        holder.onLikeClicked(holder.feedItem);
        return true;
    }

    @Override
    public void onLongPress(final MotionEvent e) {
        Log.i("VideoPageHolder", "like longPress,MotionEvent:" + e.getAction());
        final FenvaToFeedItem fi = holder.feedItem;
        final String feedId = fi.feedId;
        SlsLogger.getInstance().sendEvent("event_discovery_maimai_like_LongPressAction", feedId, null);
        // The null check keeps a second long press from starting another timer while one exists.
        // The task runs at once and then every 400 ms, starting from the item's current degree,
        // with likeInfo created first when absent.
        if (holder.pointTimer == null) {
            holder.pointTimer = new Timer();
            if (fi._likeInfo == null) {
                fi._likeInfo = new LikeListBean();
            }
            holder.pendingIndex = fi._likeInfo.degree();
            holder.pointTimer.schedule(new ItemTimerTask(holder, fi), 0L, 400L);
        }
        super.onLongPress(e);
    }
}
