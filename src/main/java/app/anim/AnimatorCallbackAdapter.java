package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Adapter for an {@link Animator.AnimatorListener} that dispatches callbacks to a {@link Callback}
 */
public class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    /**
     * Only start and end are forwarded. Cancel and repeat use AnimatorListenerAdapter's empty
     * methods.
     */
    public final Callback callback;

    public AnimatorCallbackAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        callback.onAnimationStarted();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onAnimationEnded();
    }
}
