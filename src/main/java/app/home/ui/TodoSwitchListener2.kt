/*
 * Advances the rotating description after each upward slide. The next entry is taken off the front
 * of descList and addDescOnce runs. The text view then gets the new text, sits 20 dp lower and is
 * fully opaque for the next slide.
 */
package app.home.ui

import android.animation.Animator
import android.util.Log
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.renlaro.android.hhostore.home.widget.PointActivityTopView

/**
 * 上划动画完成监听
 */
internal class TodoSwitchListener2(private val view: PointActivityTopView, private val textView: TextView) : Animator.AnimatorListener {

    /**
     * Set by a cancel so that the end callback Animator sends after it does not take a second
     * entry.
     */
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
        Log.i(view.TAG, "switchAnim,upY,start" + textView.text)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled) {
            cancelled = false
            return
        }
        // descList must not be empty here, since removeAt(0) throws on an empty list.
        view.currentDesc = view.descList.removeAt(0)
        PointActivityTopView.run { view.addDescOnce() }
        Log.i(view.TAG, "switchAnim,upY,end" + view.currentDesc)
        textView.text = view.currentDesc
        textView.translationY = SizeUtils.dp2px(20f).toFloat()
        textView.alpha = 1f
    }

    override fun onAnimationCancel(animation: Animator) {
        view.currentDesc = view.descList.removeAt(0)
        PointActivityTopView.run { view.addDescOnce() }
        textView.text = view.currentDesc
        textView.translationY = SizeUtils.dp2px(20f).toFloat()
        textView.alpha = 1f
        cancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
