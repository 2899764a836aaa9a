/*
 * Listener for a description-switch animation that logs start and end, and only on cancel advances
 * to the next description and resets the text view.
 */
package app.home.ui

import android.animation.Animator
import android.util.Log
import android.widget.TextView
import com.renlaro.android.hhostore.home.widget.PointActivityTopView

class TodoSwitchListener(private val view: PointActivityTopView, private val textView: TextView) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        Log.i(view.TAG, "switchAnim,downY,start\$${textView.text}")
    }

    override fun onAnimationEnd(animation: Animator) {
        Log.i(view.TAG, "switchAnim,downY,end\$${textView.text}")
    }

    override fun onAnimationCancel(animation: Animator) {
        // descList must not be empty here, because removeAt(0) throws on an empty list.
        view.currentDesc = view.descList.removeAt(0)
        PointActivityTopView.run { view.addDescOnce() }
        textView.text = view.currentDesc
        // The text is parked 20dp lower and fully opaque, ready for the next slide.
        textView.translationY = com.blankj.utilcode.util.SizeUtils.dp2px(20f).toFloat()
        textView.alpha = 1f
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
