/*
 * Adapts two lambdas to Animator.AnimatorListener by forwarding end and cancel events to them and
 * ignoring start and repeat. animateSizeThenFade passes one callback for both, so either event
 * ends its sequence.
 */
package com.renlaro.android.hhostore.home.widget

import android.animation.Animator

class FadeAnimatorListener(
    private val onEnd: (Animator) -> Unit,
    private val onCancel: (Animator) -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        onEnd(animator) // 调用结束回调
    }

    override fun onAnimationCancel(animator: Animator) {
        onCancel(animator) // 调用取消回调
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
