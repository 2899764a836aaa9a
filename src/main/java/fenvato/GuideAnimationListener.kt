/*
 * Once the animation it listens to ends, starts an endless up-and-down float on the guide_page_up
 * view inside the fragment's root view. The new animator is stored in the shared reference, so
 * whoever holds that reference can reach the running animation.
 */
package fenvato

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.renlaro.android.hhostore.R
import kotlin.jvm.internal.Ref

class GuideAnimationListener internal constructor(
    val tab: FavoriteTagFragment,
    val ref: Ref.ObjectRef<Animator>
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        val view1: View? = tab.rootView.findViewById<View?>(R.id.guide_page_up)
        // If the view is missing, nothing starts and the reference keeps whatever it held before.
        if (view1 == null) {
            return
        }

        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            view1,
            "translationY",
            0.0f,
            SizeUtils.dp2px(12.0f).toFloat()
        )
        animator.setDuration(600)
        // A repeat count of -1 is ValueAnimator.INFINITE; with REVERSE, each 600 ms leg runs down
        // and then back up.
        animator.setRepeatCount(-1)
        animator.setRepeatMode(ValueAnimator.REVERSE)
        animator.start()
        ref.element = animator
    }

    public override fun onAnimationRepeat(animation: Animator?) {}

    public override fun onAnimationCancel(animation: Animator?) {
    }
}
