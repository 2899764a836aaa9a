/*
 * Restores the mute tip and icon after the tip's scale animation. On end or cancel, it hides the
 * tip, resets its horizontal scale to 1 and shows the mute status icon.
 */
package fenvato;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ScaleOutAnimatorListener extends AnimatorListenerAdapter {
    public final FenvaToFragment fragment;

    public ScaleOutAnimatorListener( FenvaToFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * The animator also reports end after a cancel, so both handlers may run; each one leaves the
     * same final state.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationPause(animation);
        fragment.muteTipView.setScaleX(1);
        fragment.muteTipView.setVisibility(View.GONE);
        fragment.muteStatusIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.muteTipView.setVisibility(View.GONE);
        fragment.muteTipView.setScaleX(1);
        fragment.muteStatusIcon.setVisibility(View.VISIBLE);
    }
}
