/*
 * Hides the fragment's dislike animation when it ends or is cancelled; a cancel also fires
 * onAnimationEnd, so hiding runs twice.
 */
package fenvato

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class DisLikeAnimatorListener(private val fragment: FenvaToFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.hideDisLikeAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {
        fragment.hideDisLikeAnimation()
    }
}
