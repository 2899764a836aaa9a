package app.scan.util

import android.graphics.RectF
import app.bounds.BoundsHolder
import com.renlaro.android.hhostore.scan.camera.GraphicOverlay

object ReticleUtils {
    /** A centred square box, 80 % of the overlay's shorter side. */
    fun getReticleBox(overlay: GraphicOverlay): RectF {
        val side = minOf(overlay.width, overlay.height) * 0.8f
        val cx = overlay.width / 2f
        val cy = overlay.height / 2f
        return RectF(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2)
    }

    /** How much of the reticle box's width the barcode fills on screen, from 0 to 1. */
    fun getSizeProgress(overlay: GraphicOverlay, barcode: BoundsHolder?): Float {
        val bounds = barcode?.bounds ?: return 0f
        val boxWidth = getReticleBox(overlay).width()
        if (boxWidth <= 0f) return 0f
        return (overlay.translateRect(bounds).width() / boxWidth).coerceIn(0f, 1f)
    }
}
