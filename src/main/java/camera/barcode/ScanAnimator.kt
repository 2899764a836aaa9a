/*
 * Builds one AnimatorSet of scan-pulse animations that the caller must start. Four value animators
 * send their values to ScanUpdateListener, which receives this instance, the overlay and an index
 * from 0 to 3 naming the animator. Because playTogether is used, each startDelay counts from the
 * start of the set.
 */
package camera.barcode

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.renlaro.android.hhostore.scan.camera.GraphicOverlay

/** 扫描动画处理 */
class ScanAnimator(overlay: GraphicOverlay?) {
        val animations = AnimatorSet()
        /**
         * Start values before any update arrives; these public fields are reachable by the
         * listeners.
         */
        var pulseAlpha = 0f
        var pulseScale = 0f
        var overlayScale = 1f
        init {
                val pulse =
                    ValueAnimator.ofFloat(0f, 1f).setDuration(333L)
                pulse.addUpdateListener(ScanUpdateListener(this, overlay, 0))

                val pulseOut =
                    ValueAnimator.ofFloat(1f, 0f)
                        .setDuration(500L)
                        .apply {
                                // Runs from 667 to 1167 ms, after a hold at full value.
                                startDelay = 667L
                                addUpdateListener(ScanUpdateListener(this@ScanAnimator,
                                    overlay,
                                    1))
                        }

                val border =
                    ValueAnimator.ofFloat(0f, 1f)
                        .setDuration(833L)
                        .apply {
                                // The border and scale animators run together from 333 to 1166 ms.
                                startDelay = 333L
                                interpolator = FastOutSlowInInterpolator()
                                addUpdateListener(ScanUpdateListener(this@ScanAnimator,
                                    overlay,
                                    2))
                        }

                val scale =
                    ValueAnimator.ofFloat(1f, .5f)
                        .setDuration(833L)
                        .apply {
                                startDelay = 333L
                                interpolator = FastOutSlowInInterpolator()
                                addUpdateListener(ScanUpdateListener(this@ScanAnimator,
                                    overlay,
                                    3))
                        }

                // Has no listener and a constant value, so it only stretches the set to 1167 +
                // 1333 = 2500 ms.
                val startPause =
                    ValueAnimator.ofInt(0, 0)
                        .setDuration(1333L)
                        .apply { startDelay = 1167L }

                animations.playTogether(pulse, pulseOut, border, scale, startPause)
        }
}
