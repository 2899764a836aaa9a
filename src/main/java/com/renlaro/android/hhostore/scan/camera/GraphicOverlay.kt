/*
 * Draws a list of Graphic objects over a camera preview. A lock guards the list, so graphics can
 * be added and cleared off the main thread. setCameraInfo records the preview size, turned to
 * match the screen's orientation. Each onDraw recomputes the scale from preview to view, and
 * Graphic subclasses apply it through translateX, translateY and translateRect.
 */
package com.renlaro.android.hhostore.scan.camera

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import camera.barcode.CameraSource

/**
 * Draws graphics over the camera preview, mapping image coordinates onto the view.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val lock = Any()
    private val graphics = ArrayList<Graphic>()
    private var previewWidth = 0
    private var previewHeight = 0
    /**
     * Stays 1 until onDraw has a preview size; for example, a 1080-wide view over a 480-wide
     * preview gives 2.25.
     */
    var widthScaleFactor = 1f
    var heightScaleFactor = 1f

    abstract class Graphic(protected val overlay: GraphicOverlay) {
        protected val context: Context = overlay.context

        abstract fun draw(canvas: Canvas)
    }

    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        // Unlike clear, add does not invalidate the view; call refresh to draw the new graphics.
        synchronized(lock) { graphics.add(graphic) }
    }

    // The camera delivers landscape frames; in portrait the preview's sides swap on screen.
    fun setCameraInfo(cameraSource: CameraSource) {
        // Without a preview size, the earlier dimensions are kept.
        val size = cameraSource.previewSize ?: return
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            previewWidth = size.height
            previewHeight = size.width
        } else {
            previewWidth = size.width
            previewHeight = size.height
        }
    }

    fun refresh() {
        postInvalidate()
    }

    fun translateX(x: Float): Float = x * widthScaleFactor

    fun translateY(y: Float): Float = y * heightScaleFactor

    fun translateRect(rect: Rect): RectF =
        RectF(translateX(rect.left.toFloat()), translateY(rect.top.toFloat()),
            translateX(rect.right.toFloat()), translateY(rect.bottom.toFloat()))

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (previewWidth > 0 && previewHeight > 0) {
            // Recomputed on every draw so that a resize or a new preview size takes effect; a zero
            // preview size leaves the last factors in place.
            widthScaleFactor = width.toFloat() / previewWidth
            heightScaleFactor = height.toFloat() / previewHeight
        }
        // Drawing under the lock keeps add and clear from changing the list during the loop.
        synchronized(lock) { graphics.forEach { it.draw(canvas) } }
    }
}
