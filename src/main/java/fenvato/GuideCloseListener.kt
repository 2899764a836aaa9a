package fenvato

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.jvm.internal.Ref

/**
 * When the guide's show-and-hold animation ends, stops the bob on guide_page_up and starts the
 * slide that closes the guide.
 */
class GuideCloseListener(
    val bobRef: Ref.ObjectRef<Animator>,
    val moveRef: Ref.ObjectRef<Animator>
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        bobRef.element?.cancel()
        moveRef.element?.start()
    }
}
