/*
 * Starts show and hide animations on views and returns the animators so callers can start, cancel
 * or chain them. Each function builds ObjectAnimators for scale, alpha or translation, groups them
 * where needed, and attaches one of the nested listeners, which put the view into its final
 * visibility on end or cancel. The callback-taking listeners run the callback at most once per
 * run, because Android reports end after cancel. Views are made VISIBLE before an entering
 * animation so its first frames are drawn.
 */
package app.feeds2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.ScreenUtils
import dispatch.AnimatorHelper as AnimatorSetFactory

object ViewAnimations {
    /**
     * Lets Java reach the object as the static field ViewAnimations.instance.
     */
    @JvmField
    val instance = this

    /**
     * Makes the view VISIBLE on end or cancel, so an interrupted show still leaves it shown.
     */
    class ShowOnEndListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) { view.visibility = View.VISIBLE }
        override fun onAnimationCancel(animation: Animator) { view.visibility = View.VISIBLE }
        override fun onAnimationRepeat(animation: Animator) {}
    }

    class HideOnEndListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) { view.visibility = View.GONE }
        override fun onAnimationCancel(animation: Animator) { view.visibility = View.GONE }
        override fun onAnimationRepeat(animation: Animator) {}
    }

    class FadeInEndListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) { view.visibility = View.VISIBLE }
        override fun onAnimationCancel(animation: Animator) { view.visibility = View.VISIBLE }
        override fun onAnimationRepeat(animation: Animator) {}
    }

    class ResetThenInvokeListener(
        private val view: View,
        private val callback: () -> Unit
    ) : Animator.AnimatorListener {
        /**
         * Cleared on start so a reused listener fires again; set by whichever of cancel or end
         * comes first.
         */
        private var notified = false
        override fun onAnimationStart(animation: Animator) { notified = false }
        override fun onAnimationEnd(animation: Animator) {
            // Scale and alpha go back to 1 while hidden, so simply making the view VISIBLE later
            // shows it full size.
            view.scaleX = 1f
            view.scaleY = 1f
            view.alpha = 1f
            view.visibility = View.GONE
            if (!notified) { notified = true; callback() }
        }
        override fun onAnimationCancel(animation: Animator) {
            view.scaleX = 1f
            view.scaleY = 1f
            view.alpha = 1f
            view.visibility = View.GONE
            if (!notified) { notified = true; callback() }
        }
        override fun onAnimationRepeat(animation: Animator) {}
    }

    class HideThenCallbackListener(
        private val view: View,
        private val callback: () -> Unit
    ) : Animator.AnimatorListener {
        private var notified = false
        override fun onAnimationStart(animation: Animator) { notified = false }
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
            if (!notified) { notified = true; callback() }
        }
        override fun onAnimationCancel(animation: Animator) {
            view.visibility = View.GONE
            if (!notified) { notified = true; callback() }
        }
        override fun onAnimationRepeat(animation: Animator) {}
    }

    class HideThenNotifyListener(
        private val view: View,
        private val callback: () -> Unit
    ) : Animator.AnimatorListener {
        private var notified = false
        override fun onAnimationStart(animation: Animator) { notified = false }
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
            if (!notified) { notified = true; callback() }
        }
        override fun onAnimationCancel(animation: Animator) {
            view.visibility = View.GONE
            if (!notified) { notified = true; callback() }
        }
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Shorthand that always starts the set; animateScaleIn with false lets the caller start or
     * chain it later.
     */
    fun scaleIn(view: View): Animator = animateScaleIn(view, true)

    fun animateScaleIn(view: View, start: Boolean): Animator {
        // Made visible first, since a GONE view is not drawn and the growth from 0 would be
        // unseen.
        view.visibility = View.VISIBLE
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val set = AnimatorSetFactory.create(300)
        set.play(scaleX).with(scaleY).with(alpha)
        set.addListener(ShowOnEndListener(view))
        if (start) set.start()
        return set
    }

    /**
     * Alpha is set to 0 at the first frame even if the view was already shown, then rises to 1
     * over 300 ms.
     */
    fun fadeIn(view: View) {
        view.visibility = View.VISIBLE
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        fadeIn.duration = 300
        fadeIn.addListener(FadeInEndListener(view))
        fadeIn.start()
    }

    /**
     * Shrinks and fades to 0 then hides; unlike scaleOutDelayed it leaves scale and alpha where
     * the animation stopped, which scaleIn and fadeIn overwrite from 0 anyway.
     */
    fun scaleOut(view: View): Animator {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f)
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val set = AnimatorSetFactory.create(300)
        set.play(scaleX).with(scaleY).with(alpha)
        set.addListener(HideOnEndListener(view))
        set.start()
        return set
    }

    fun scaleOutDelayed(
        view: View,
        delay: Long,
        duration: Long,
        start: Boolean,
        onAnimationEnd: () -> Unit
    ): Animator {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f)
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val set = AnimatorSet()
        // Delay and duration are in milliseconds; the set's duration overrides each child's.
        set.startDelay = delay
        set.duration = duration
        set.play(scaleX).with(scaleY).with(alpha)
        set.addListener(ResetThenInvokeListener(view, onAnimationEnd))
        // With start false the caller must start the returned set, or neither the hide nor the
        // callback happens.
        if (start) set.start()
        return set
    }

    fun fadeOutThen(view: View, callback: () -> Unit) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        animator.duration = 300
        // The callback runs after the view is GONE, on end or cancel.
        animator.addListener(HideThenCallbackListener(view, callback))
        animator.start()
    }

    fun slideOutAndFade(view: View, callback: () -> Unit): Animator {
        val startX = ScreenUtils.getScreenWidth().toFloat()
        // Shifted a screen width right so it stays out of sight until the enter slide takes over
        // from -startX.
        view.translationX = startX

        // 进入动画
        val enterSlide = ObjectAnimator.ofFloat(view, "translationX", -startX, 0f).apply {
            duration = 250
            interpolator = LinearInterpolator()
        }
        val enterFade = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = 250
        }

        // 退出动画
        val exitFade = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val exitSlide = ObjectAnimator.ofFloat(view, "translationX", 0f, startX)
        val exit = AnimatorSet().apply {
            play(exitFade).with(exitSlide)
            // Applies to both exit animators.
            duration = 250
            startDelay = 3000  // 3秒后开始退出
        }

        // 组合动画：先进入再退出
        return AnimatorSet().apply {
            // exit waits for enterSlide, then its 3000 ms delay, so a full run takes about 250 +
            // 3000 + 250 = 3500 ms.
            play(enterSlide).with(enterFade).before(exit)
            // The listener is on the outer set, so the hide and the callback happen once, after
            // the exit or on a cancel at any stage.
            addListener(HideThenNotifyListener(view, callback))
            start()
        }
    }
}
