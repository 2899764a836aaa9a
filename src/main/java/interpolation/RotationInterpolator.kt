package interpolation

import android.view.animation.Interpolator
import kotlin.math.cos

/** Eases the coin's flip in and out: slow at both ends, fastest halfway. */
class RotationInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = (cos((input + 1) * Math.PI) / 2.0 + 0.5).toFloat()
}
