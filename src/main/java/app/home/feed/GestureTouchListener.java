/*
 * Passes every touch on a view to a GestureDetector and always returns true, so the view consumes
 * the whole gesture.
 */
package app.home.feed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
  public final GestureDetector detector;

  public GestureTouchListener(GestureDetector detector) {
    super();
    this.detector = detector;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    this.detector.onTouchEvent(event);
    return true;
  }
}
