/*
 * Shared click handler for the like guide's OK button. It logs a click event, then shrinks and
 * fades the tapped view to nothing over 300 ms, with HideOnEndListener acting when the set ends.
 */
package app.home.feed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.feeds2.ViewAnimations;
import app.tallara.SlsLogger;
import kotlin.jvm.internal.Intrinsics;
import dispatch.AnimatorHelper;

public final class LikeGuideOkListener implements View.OnClickListener {
  public static final LikeGuideOkListener INSTANCE = new LikeGuideOkListener();

  @Override
  public final void onClick(View v) {
    int initialValue = VideoPageHolder.INITIAL_VALUE;
    // Creates the logger singleton on first use, checking again inside the class lock before
    // constructing it.
    if (SlsLogger.instance == null) {
      synchronized (SlsLogger.class) {
        if (SlsLogger.instance == null) {
          SlsLogger.instance = new SlsLogger(null);
        }
      }
    }
    SlsLogger logger = SlsLogger.instance;
    Intrinsics.checkNotNull(logger);
    logger.sendEvent("event_discovery_maimai_like_guide_ok_click", null, null);

    Intrinsics.checkNotNullParameter(v, "it");
    final ObjectAnimator scale1 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 0);
    final ObjectAnimator scale2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 0);
    final ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0);
    AnimatorSet animatorSet = AnimatorHelper.create(300L);
    animatorSet.play(scale1).with(scale2).with(alpha);
    animatorSet.addListener(new ViewAnimations.HideOnEndListener(v));
    animatorSet.start();
  }
}
