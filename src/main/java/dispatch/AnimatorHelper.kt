package dispatch

import android.animation.AnimatorSet

object AnimatorHelper {
    /** An empty set whose animators all run for durationMillis. */
    @JvmStatic
    fun newAnimatorSet(durationMillis: Long): AnimatorSet = AnimatorSet().apply { duration = durationMillis }

    @JvmStatic
    fun create(durationMillis: Long): AnimatorSet = newAnimatorSet(durationMillis)
}
