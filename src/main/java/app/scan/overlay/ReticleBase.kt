/*
 * Provides the shared drawing for the scan reticles. It dims the whole canvas, cuts a clear
 * rounded window at the reticle box and outlines that window. init reads colors and dimensions
 * from resources once and takes the box from ReticleUtils.getReticleBox, so bounds stays fixed for
 * the life of the graphic. Subclasses call super.draw first, then draw on top using cornerPaint,
 * cornerRadius and bounds.
 */
package app.scan.overlay

import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.core.content.ContextCompat as ColorCompat
import app.scan.util.ReticleUtils
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.scan.camera.GraphicOverlay

internal abstract class ReticleBase(overlay: GraphicOverlay) : GraphicOverlay.Graphic(overlay) {
    private val backgroundPaint: Paint
    private val strokePaint: Paint
    protected val cornerPaint: Paint
    private val clearPaint: Paint
    protected val cornerRadius: Float
    protected val bounds: RectF

    override fun draw(canvas: Canvas) {
        canvas.drawRect(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            backgroundPaint
        )

        // The CLEAR paint is used twice, first as a fill and then as a stroke. This erases the
        // window plus the half stroke width outside bounds, and the outline is then drawn onto the
        // erased edge.
        clearPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, clearPaint)
        clearPaint.style = Paint.Style.STROKE
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, clearPaint)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint)
    }

    init {
        strokePaint = Paint()
        strokePaint.setColor(ColorCompat.getColor(context, R.color.barcode_reticle_stroke))
        strokePaint.setStyle(Paint.Style.STROKE)
        strokePaint.setStrokeWidth(
            context.getResources().getDimensionPixelOffset(R.dimen.barcode_reticle_stroke_width)
                .toFloat()
        )

        backgroundPaint = Paint()
        backgroundPaint.setColor(ColorCompat.getColor(context, R.color.barcode_reticle_background))

        clearPaint = Paint()
        // The clearing stroke uses the outline's width, so it erases exactly the area where the
        // outline is drawn.
        clearPaint.setStrokeWidth(strokePaint.getStrokeWidth())
        clearPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))

        cornerRadius = context.getResources().getDimensionPixelOffset(
            R.dimen.barcode_reticle_corner_radius
        )
            .toFloat()
        cornerPaint = Paint()
        cornerPaint.setColor(-0x1)
        cornerPaint.setStyle(Paint.Style.STROKE)
        cornerPaint.setStrokeWidth(strokePaint.getStrokeWidth())
        // CornerPathEffect rounds the joins in subclass paths with the same radius as the window
        // corners.
        cornerPaint.setPathEffect(CornerPathEffect(cornerRadius))

        bounds = ReticleUtils.getReticleBox(overlay)
    }
}
