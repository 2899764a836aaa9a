/*
 * Touch listener for the like container. When a finger lifts or the gesture is cancelled while the
 * holder's pointTimer is set, it commits the pending like at the item's current degree and stops
 * the timer. Every event then goes to the gesture detector and is consumed.
 */
package app.home.feed;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.LikeListBean;

import java.util.Objects;

public final class LikeContainerTouchListener implements View.OnTouchListener {
  public final VideoPageHolder holder;
  public final GestureDetector detector;

  public LikeContainerTouchListener(VideoPageHolder holder, GestureDetector detector) {
    super();
    this.holder = holder;
    this.detector = detector;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    VideoPageHolder fragment = this.holder;
    GestureDetector detector = this.detector;

    Objects.requireNonNull(fragment);
    // The empty statement sends down and move events straight on to the detector.
    if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL)
      ;
    else {
      Log.i("VideoPageHolder", "mLikeContainer，ACTION：" + event.getAction());
      FenvaToFeedItem feedItem = fragment.feedItem;

      // No timer means no like is pending. The timer is set to null after cancel, so a second up
      // or cancel event cannot commit the like again.
      if (fragment.pointTimer != null) {
        if (feedItem._likeInfo == null) {
          // A fresh LikeListBean is supplied when the item has none, so that degree() has an
          // object to read.
          feedItem._likeInfo = new LikeListBean();
        }
        int degree = feedItem._likeInfo.degree();
        fragment.updateLike(feedItem, fragment.pendingIndex, degree, null);
        fragment.pointTimer.cancel();
        fragment.pointTimer = null;
      }
    }

    detector.onTouchEvent(event);
    return true;
  }
}
