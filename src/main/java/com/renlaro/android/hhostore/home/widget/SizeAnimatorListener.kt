/*
 * Forwards an animator's end and cancel events to two lambdas and ignores start and repeat.
 * animateSizeChange passes one callback as both, so a cancelled resize runs the same follow-up
 * step as a finished one.
 */
package com.renlaro.android.hhostore.home.widget

import android.animation.Animator

/**
 * 类描述：动画监听器，用于监听大小变化动画的结束和取消事件。
 * @param onEnd 动画结束时的回调函数
 * @param onCancel 动画取消时的回调函数
 */
class SizeAnimatorListener(
    private val onEnd: (Animator) -> Unit,
    private val onCancel: (Animator) -> Unit
) : Animator.AnimatorListener {

    // 动画开始时的处理（此处为空实现）
    override fun onAnimationStart(animator: Animator) {
    }

    // 动画取消时的处理
    override fun onAnimationCancel(animator: Animator) {
        onCancel(animator) // 调用取消回调
    }

    // 动画结束时的处理
    override fun onAnimationEnd(animator: Animator) {
        onEnd(animator) // 调用结束回调
    }

    // 动画重复时的处理（此处为空实现）
    override fun onAnimationRepeat(animator: Animator) {
    }
}
