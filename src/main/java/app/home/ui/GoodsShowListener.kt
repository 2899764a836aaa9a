package app.home.ui

import android.animation.Animator
import android.view.View
import com.renlaro.android.hhostore.home.widget.GoodsView

/**
 * The goods view is shown as its scale-in starts.
 */
class GoodsShowListener(private val view: GoodsView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
