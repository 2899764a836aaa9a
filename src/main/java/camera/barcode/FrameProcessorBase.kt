/*
 * The processing flag ties the pieces together. process stores the frame and calls
 * processLatestFrame only when the flag is clear, and processLatestFrame sets the flag while a
 * detectInImage task runs. The task's completion listener clears the flag and takes whatever frame
 * arrived meanwhile, so frames replaced before then are never processed.
 */
package camera.barcode

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.renlaro.android.hhostore.scan.camera.GraphicOverlay
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps only the newest frame and runs detection on one frame at a time; results come back on the
 * main thread until the executor is shut down.
 */
abstract class FrameProcessorBase<T> : FrameProcessor {
    val executor = ScopedExecutor(Handler(Looper.getMainLooper())::post)
    private var latestFrame: ByteBuffer? = null
    private var latestMetadata: FrameMetadata? = null
    private var processing = false

    class ScopedExecutor(private val executor: Executor) : Executor {
        val shutdown = AtomicBoolean()

        override fun execute(command: Runnable) {
            if (shutdown.get()) return
            // shutdown is checked again when the posted command runs, so commands already queued
            // before shutdown are also dropped.
            executor.execute { if (!shutdown.get()) command.run() }
        }
    }

    @Synchronized
    override fun process(data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay) {
        latestFrame = data
        latestMetadata = frameMetadata
        if (!processing) processLatestFrame(graphicOverlay)
    }

    @Synchronized
    private fun processLatestFrame(graphicOverlay: GraphicOverlay) {
        val frame = latestFrame
        val metadata = latestMetadata
        latestFrame = null
        latestMetadata = null
        // processing stays true from here until the task completes, so during that time process
        // only stores frames.
        processing = frame != null && metadata != null
        if (frame == null || metadata == null) return
        val task = detectInImage(frame, metadata)
        // A null task, as the default detectInImage gives, clears the flag at once so the next
        // frame gets a try.
        if (task == null) {
            processing = false
            return
        }
        task.addOnSuccessListener(executor) { results -> onSuccess(results, graphicOverlay) }
            .addOnFailureListener(executor) { e -> onFailure(e) }
            .addOnCompleteListener(executor) {
                // Once the executor is shut down this listener never runs, so processing stays
                // true and no later frame starts detection.
                synchronized(this) { processing = false }
                processLatestFrame(graphicOverlay)
            }
    }

    protected open fun detectInImage(data: ByteBuffer, frameMetadata: FrameMetadata): Task<T>? = null

    protected open fun onSuccess(results: T, graphicOverlay: GraphicOverlay) {}

    protected open fun onFailure(e: Exception) {}
}
