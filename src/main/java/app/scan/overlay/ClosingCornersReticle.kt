/*
 * Draws the reticle with two corner brackets, at the top-left and bottom-right corners, whose arms
 * grow with the barcode's size progress from ReticleUtils. Above 0.95 it strokes the full
 * rectangle instead.
 */
package app.scan.overlay

import android.graphics.Canvas
import android.graphics.Path
import app.bounds.BoundsHolder
import app.scan.util.ReticleUtils
import com.renlaro.android.hhostore.scan.camera.GraphicOverlay

internal class ClosingCornersReticle(
    overlay: GraphicOverlay,
    private val barcode: BoundsHolder?
) : ReticleBase(overlay) {
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val progress: Float = ReticleUtils.getSizeProgress(overlay, barcode)
        val path = Path()
        // Past 0.95 the arms would nearly meet, so the closed rectangle is drawn in their place.
        if (progress > 0.95f) {
            path.moveTo(bounds.left, bounds.top)
            path.lineTo(bounds.right, bounds.top)
            path.lineTo(bounds.right, bounds.bottom)
            path.lineTo(bounds.left, bounds.bottom)
            path.close()
        } else {
              // Each arm is progress times the box side. For example, progress 0.5 on a
              // 200-px-wide box gives 100-px horizontal arms.
              path.moveTo(bounds.left, bounds.top + (bounds.height() * progress))
              path.lineTo(bounds.left, bounds.top)
              path.lineTo(bounds.left + (bounds.width() * progress), bounds.top)
              path.moveTo(bounds.right, bounds.bottom - (bounds.height() * progress))
              path.lineTo(bounds.right, bounds.bottom)
              path.lineTo(bounds.right - (bounds.width() * progress), bounds.bottom)
          }
        canvas.drawPath(path, cornerPaint)
    }
}
