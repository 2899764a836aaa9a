package camera.barcode

import android.animation.ValueAnimator
import com.renlaro.android.hhostore.scan.camera.GraphicOverlay

/** Copies an animated value into the animator's field picked by type, then redraws the overlay. */
class ScanUpdateListener(
    private val animator: ScanAnimator,
    private val overlay: GraphicOverlay?,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        when (type) {
            0, 1 -> animator.pulseAlpha = value
            2 -> animator.pulseScale = value
            else -> animator.overlayScale = value
        }
        overlay?.postInvalidate()
    }
}
