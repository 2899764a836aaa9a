package feed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renlaro.android.hhostore.home.widget.InterceptTouchFrameLayout;

/**
 * A feed page whose gestures an InterceptTouchFrameLayout may take from its children while
 * interceptEnabled is set.
 */
public class FeedPage {
    public boolean interceptEnabled;

    public static class InterceptListener implements InterceptTouchFrameLayout.OnInterceptTouchListener {
        public final FeedPage outer;
        public final GestureDetector touchListener;

        public InterceptListener(FeedPage outer, GestureDetector touchListener) {
            this.outer = outer;
            this.touchListener = touchListener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return outer.interceptEnabled && touchListener.onTouchEvent(event);
        }
    }
}
