/*
 * Runs ML Kit barcode detection on camera frames and updates the scan overlay from the results.
 * init builds a BarcodeScannerImpl from the detector task, executor and logger supplied through
 * the ScannerFactory held in MlContext. It also creates the ScanAnimator for the overlay.
 * detectInImage hands each frame's bytes and size to that scanner. onSuccess keeps a RippleReticle
 * animating while nothing is found and reports the first result to the CameraViewModel. stop marks
 * the executor shut down and closes the detector.
 */
package app.scan.overlay

import android.util.Log
import app.barcode.BarcodeLoggers
import app.bounds.BoundsHolder
import app.mlapi.Scanner
import app.mlcommon.MlContext
import app.mlscan.DetectorTask
import app.mlscan.ModuleInfo
import app.mlscan.ScannerFactory
import camera.barcode.FrameMetadata
import camera.barcode.FrameProcessorBase
import camera.barcode.ScanAnimator
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl
import com.renlaro.android.hhostore.scan.camera.CameraViewModel
import com.renlaro.android.hhostore.scan.camera.GraphicOverlay
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.Executor

class BarcodeProcessor(
    graphicOverlay: GraphicOverlay?,
    private val listener: CameraViewModel?
) :
    FrameProcessorBase<List<BoundsHolder>>() {
    private val detector: Scanner
    private val param: ScanAnimator

    override fun stop() {
        executor.shutdown.set(true)
        try {
            detector.close()
        } catch (e: IOException) {
            Log.e("BarcodeProcessor", "Failed to close barcode detector!", e)
        }
    }

    /**
     * data.array() requires a ByteBuffer backed by an accessible array. A direct or read-only
     * buffer would throw here.
     */
    override fun detectInImage(data: ByteBuffer, frameMetadata: FrameMetadata) =
        detector.process(data.array(), frameMetadata.width, frameMetadata.height, frameMetadata.rotation)

    // A raw value is delivered once per camera session; the detected state then stops the camera.
    override fun onSuccess(results: List<BoundsHolder>, graphicOverlay: GraphicOverlay) {
        graphicOverlay.clear()
        val barcode = results.firstOrNull()
        if (barcode == null) {
            // The animation is started only when it is not already running, so a run of empty
            // frames does not restart it each time.
            if (!param.animations.isRunning) param.animations.start()
            graphicOverlay.add(RippleReticle(graphicOverlay, param))
            return
        }
        param.animations.cancel()
        // Set.add returns false for a raw value already in results, so a repeated code is not
        // posted again. Setting LiveData.value requires this callback to run on the main thread.
        if (listener != null && listener.results.add(barcode.source.rawValue)) {
            listener.stateLiveData.value = CameraViewModel.CameraState.DETECTED
            listener.resultLiveData.value = barcode
        }
    }

    init {
        val factory = MlContext.getInstance().get(ScannerFactory::class.java)
        val options = BarcodeScannerImpl.X
        val detectorTask = factory.detectors.get(options) as DetectorTask
        val executor = factory.executorSelector.executorProvider.get() as Executor
        // The logger name depends on whether the scanning module is bundled with the app.
        val logger = BarcodeLoggers.get(
            if (ModuleInfo.isBundled()) "barcode-scanning" else "play-services-mlkit-barcode-scanning"
        )
        detector = BarcodeScannerImpl(options, detectorTask, executor, logger)
        param = ScanAnimator(graphicOverlay)
    }
}
