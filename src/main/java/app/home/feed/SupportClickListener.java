/*
 * Two shared click listeners, chosen by kind. supportInstance logs the support OK click, then
 * shrinks and fades the tapped view to nothing over 300 ms, with HideOnEndListener acting when the
 * set ends. supportNoopInstance reads a constant and does nothing else.
 */
package app.home.feed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.feeds2.ViewAnimations;
import app.tallara.SlsLogger;
import fenvato.NotificationPermissionFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SupportClickListener implements View.OnClickListener {
  public final static SupportClickListener supportInstance = new SupportClickListener(0);
  public final static SupportClickListener supportNoopInstance = new SupportClickListener(1);
  /**
   * 0 runs the log-and-animate branch and 1 the empty branch. Any other value matches no case, and
   * the click is ignored.
   */
  public final int kind;

  public SupportClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        int initialValue = VideoPageHolder.INITIAL_VALUE;
        // The logger singleton is created on first use, with a second check under the class lock.
        if (SlsLogger.instance == null) {
          synchronized (SlsLogger.class) {
            if (SlsLogger.instance == null) {
              SlsLogger.instance = new SlsLogger(null);
            }
          }
        }
        SlsLogger logger = SlsLogger.instance;
        Intrinsics.checkNotNull(logger);
        logger.sendEvent("event_discovery_maimai_support_ok_click", null, null);

        Intrinsics.checkNotNullParameter(v, "it");
        final ObjectAnimator scale1 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 0);
        final ObjectAnimator scale2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 0);
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        // The duration set on the AnimatorSet applies to all three child animators, so scale and
        // fade end together.
        animatorSet.setDuration(300L);
        animatorSet.play(scale1).with(scale2).with(alpha);
        animatorSet.addListener(new ViewAnimations.HideOnEndListener(v));
        animatorSet.start();
        return;
      }
      case 1: {
        int initialValue = NotificationPermissionFragment.INITIAL_VALUE;
        return;
      }
    }
  }
}
