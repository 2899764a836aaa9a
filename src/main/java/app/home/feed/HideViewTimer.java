/*
 * Countdown that, when it expires, shrinks and fades the holder's first-like tip over 300 ms.
 * Ticks do nothing; only onFinish acts.
 */
package app.home.feed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;

import dispatch.AnimatorHelper;
import app.feeds2.ViewAnimations.HideOnEndListener;

public class HideViewTimer extends CountDownTimer {
    public final VideoPageHolder holder;

    public HideViewTimer(final VideoPageHolder holder, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
    }

    @Override
    public void onTick(final long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        final View it = holder.firstLikeTip;
        final ObjectAnimator anim1 = ObjectAnimator.ofFloat(it, "scaleX", 1f, 0f);
        final ObjectAnimator anim2 = ObjectAnimator.ofFloat(it, "scaleY", 1f, 0f);
        final ObjectAnimator anim3 = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f);
        final AnimatorSet animatorSet = AnimatorHelper.newAnimatorSet(300L);
        // Scale X, scale Y and alpha animate together from 1 to 0, and a HideOnEndListener for the
        // tip is attached so it is handled when the set ends.
        animatorSet.play(anim1).with(anim2).with(anim3);
        animatorSet.addListener(new HideOnEndListener(it));
        animatorSet.start();
    }
}
