package app.home.ui

import android.animation.Animator
import android.view.View
import com.renlaro.android.hhostore.home.widget.GoodsView

/**
 * view隐藏监听
 */
internal class GoodsHideListener(private val view: GoodsView) : Animator.AnimatorListener {

    /**
     * 停止动画时：将view隐藏
     *
     * @param animator 动画对象
     */
    override fun onAnimationCancel(animator: Animator) {
        // The view ends up GONE whether the animation runs to the end or is cancelled.
        view.visibility = View.GONE
    }

    /**
     * 动画结束时：将view隐藏
     *
     * @param animator 动画对象
     */
    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.GONE
    }

    /**
     * 重复动画时的操作,无
     *
     * @param animator 动画对象
     */
    override fun onAnimationRepeat(animator: Animator) {

    }

    /**
     * 动画开始时的操作,无
     *
     * @param animator 动画对象
     */
    override fun onAnimationStart(animator: Animator) {

    }
}
