/*
 * Swaps the guide for the tags over one animation: the fragment fades the tag container in when
 * the animation starts, and the guide container is set to GONE when it ends.
 */
package fenvato

import android.animation.Animator
import android.view.View

class LayoutHideAnimatorListener internal constructor(val tab: FavoriteTagFragment) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator?) {
        tab.fadeIn(tab.tagContainer)
    }

    override fun onAnimationEnd(animation: Animator?) {
        tab.guideContainer?.setVisibility(View.GONE)
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
