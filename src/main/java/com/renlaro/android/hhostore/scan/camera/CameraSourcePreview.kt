/*
 * Shows camera preview by stacking a SurfaceView with sibling children and sizing them all to the
 * preview's aspect ratio. Init adds the SurfaceView and registers SurfaceCallback. Both
 * surfaceCreated and onLayout then call startCameraIfReady, which acts only once a caller has set
 * cameraSource and startPending and the surface exists. Under the source's lock it creates the
 * camera, attaches the preview, marks the processing runnable active, wakes its waiters and starts
 * the processing thread. It then re-requests layout and updates the overlay.
 */
package com.renlaro.android.hhostore.scan.camera

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout

import camera.barcode.CameraSource

import com.google.android.gms.common.images.Size

import com.renlaro.android.hhostore.R

import java.io.IOException

/**
 * Preview the camera image in the screen.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    val surfaceView: SurfaceView
    /**
     * Set by callers to request a start; cleared only after a start attempt completes without
     * throwing.
     */
    @JvmField
    var startPending = false
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    var surfaceReady = false
    @JvmField
    var cameraSource: CameraSource? = null
    var graphicOverlay: GraphicOverlay? = null
    /**
     * Last known preview size, kept even when the source later reports null.
     */
    var previewSize: Size? = null

    /**
     * An IOException from opening or attaching the camera skips the reset of startPending, so the
     * next layout or surface callback retries.
     */
    @Throws(IOException::class) fun startCameraIfReady()
    {
        if (startPending && surfaceReady) {
            val source = cameraSource
            if (source != null) {
                val holder = surfaceView.holder
                synchronized(source) {
                    // Open the camera and start the frame processing thread only once.
                    if (source.camera == null) {
                        val camera = source.createCamera()
                        camera.setPreviewDisplay(holder)
                        camera.startPreview()
                        source.camera = camera
                        val thread = Thread(source.processingRunnable)
                        val runnable = source.processingRunnable
                        // Kotlin's Any has no notifyAll, hence the cast to Object; the flag is set
                        // before the thread starts.
                        synchronized(runnable.lock) {
                            runnable.active = true
                            (runnable.lock as Object).notifyAll()
                        }
                        thread.start()
                        source.processingThread = thread
                    }
                }
            }
            // Re-runs onLayout so children are sized from the camera's now-known preview size.
            requestLayout()
            val overlay = graphicOverlay
            if (overlay != null) {
                val currentSource = cameraSource
                if (currentSource != null) {
                    overlay.setCameraInfo(currentSource)
                }
                overlay.refresh()
            }
            // Cleared last, so repeated calls do nothing until a caller requests a start again.
            startPending = false
        }
    }

    public override fun onFinishInflate()
    {
        super.onFinishInflate()
        // Null when no child carries this id, and the overlay steps are then skipped.
        graphicOverlay =
            findViewById(R.id.camera_preview_graphic_overlay)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
    {
        val width = right - left
        val height = bottom - top
        val source = cameraSource
        if (source != null) {
            val size = source.previewSize
            if (size != null) previewSize = size
        }
        // We need to rotate width and height if the video is not in landscape.
        val previewSizeCopy = previewSize
        // Portrait with a 1280x720 preview gives 720/1280 = 0.5625; landscape gives 1280/720.
        val megaPixelsHeight = if (previewSizeCopy != null) {
            val isPortraitMode = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            if (isPortraitMode) {
                previewSizeCopy.height.toFloat() / previewSizeCopy.width
            }
            else {
                previewSizeCopy.width.toFloat() / previewSizeCopy.height
            }
        }
        else {
            // Without a preview size the view's own ratio is used, so children roughly fill the
            // view.
            width.toFloat() / height
        }

        // Computes height and width for potentially doing fit width.
        val previewWidth = width
        // For example, width 1080 with ratio 0.5625 gives height 1920.
        val previewHeight = (previewWidth / megaPixelsHeight).toInt()
        if (previewHeight <= height) {
            // The scaled height fits, so children sit at the top and any leftover space below
            // stays empty.
            for (i in 0 until childCount) {
                getChildAt(i).layout(0, 0, previewWidth, previewHeight)
            }
        }
        else {
            // A 1920 preview in a 1600 view gives diff 160, so children span -160 to 1760,
            // cropping equally at top and bottom.
            val diff = (previewHeight - height) / 2
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.id == R.id.static_overlay_container) {
                    // Set the static overlay container layout to fill the screen.
                    child.layout(0, 0, previewWidth, height)
                }
                else {
                    // Set the child rectangle to extend outside of the screen to crop height.
                    child.layout(0, -diff, previewWidth, height + diff)
                }
            }
        }
        try {
            // Layout is a second start trigger; errors are logged rather than thrown.
            startCameraIfReady()
        }
        catch (se: IOException) {
            Log.e(TAG, "Could not start camera source.", se)
        }
    }

    inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surface: SurfaceHolder) {
            surfaceReady = true
            try {
                startCameraIfReady()
            }
            catch (se: IOException) {
                Log.e(TAG, "Could not start camera source.", se)
            }
        }

        override fun surfaceDestroyed(surface: SurfaceHolder) {
            // Only clears the flag, so later start attempts wait for a new surface.
            surfaceReady = false
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    }

    companion object {
        private const val TAG: String = "CameraSourcePreview"
    }

    init {
        // Assigned here because the val has no initializer; added as a child so onLayout sizes it
        // too.
        surfaceView = SurfaceView(context)
        surfaceView.holder.addCallback(SurfaceCallback())
        addView(surfaceView)
    }
}
