/*
 * Draws a pulsing outline outside the base reticle window. On each draw it scales the ripple's
 * alpha, stroke width and outward offset by the current values of the shared ScanAnimator. The
 * ripple therefore changes only as those values change and the overlay is redrawn.
 */
package app.scan.overlay

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat as ColorCompat
import camera.barcode.ScanAnimator
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.scan.camera.GraphicOverlay

/**
 * Scanner reticle that draws an animated ripple rounded rect around the
 * scan box.
 */
internal class RippleReticle(overlay: GraphicOverlay, private val animator: ScanAnimator) :
    ReticleBase(overlay) {
    private val ripplePaint: Paint
    private val sizeOffset: Int
    private val strokeWidth: Int
    private val baseAlpha: Int

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        ripplePaint.setAlpha((baseAlpha * animator.pulseAlpha).toInt())
        ripplePaint.setStrokeWidth(strokeWidth * animator.overlayScale)
        // The rectangle grows by this offset on every side. For example, sizeOffset 20 with
        // pulseScale 0.5 pushes each edge out 10 px.
        val rippleAnimPixelOffset: Float = sizeOffset * animator.pulseScale
        canvas.drawRoundRect(
            RectF(
                bounds.left - rippleAnimPixelOffset, bounds.top - rippleAnimPixelOffset,
                bounds.right + rippleAnimPixelOffset, bounds.bottom + rippleAnimPixelOffset
            ), cornerRadius, cornerRadius, ripplePaint
        )
    }

    init {
        val resources: Resources = overlay.getResources()
        ripplePaint = Paint()
        ripplePaint.setStyle(Paint.Style.STROKE)
        ripplePaint.setColor(ColorCompat.getColor(context, R.color.reticle_ripple))
        sizeOffset = resources.getDimensionPixelOffset(R.dimen.barcode_reticle_ripple_size_offset)
        strokeWidth =
            resources.getDimensionPixelOffset(R.dimen.barcode_reticle_ripple_stroke_width)
        // The alpha of the resource color is read once here as the maximum. draw overwrites the
        // paint's alpha on every frame, so the original value would otherwise be lost.
        baseAlpha = ripplePaint.getAlpha()
    }
}
