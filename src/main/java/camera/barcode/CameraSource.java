/*
 * createCamera opens the camera with NV21 preview, gives it four reusable buffers and a
 * FrameCallback built on processingRunnable. FrameHolder's loop takes the pending buffer, passes
 * it to frameProcessor under processorLock and returns the array to the camera. release stops the
 * loop, then the camera, then the processor. FrameHolder.lock guards the pending buffer and the
 * active flag, while processorLock guards frameProcessor.
 */
package camera.barcode;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;

import com.google.android.gms.common.images.Size;
import com.renlaro.android.hhostore.scan.camera.GraphicOverlay;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Opens the back camera and hands its preview frames (NV21) one at a time to the frame processor
 * on a thread of its own.
 */
public class CameraSource {
    public final GraphicOverlay graphicOverlay;
    public final Object processorLock = new Object();
    public FrameProcessor frameProcessor;
    public Camera camera;
    public Thread processingThread;
    public final FrameHolder processingRunnable = new FrameHolder(this);
    /**
     * Keyed by array identity, so each byte array maps back to the ByteBuffer that wraps it.
     */
    public final Map<byte[], ByteBuffer> bytesToByteBuffer = new IdentityHashMap<>();
    public Size previewSize;
    public int rotation;

    public CameraSource(GraphicOverlay graphicOverlay) {
        this.graphicOverlay = graphicOverlay;
    }

    public Camera createCamera() throws IOException {
        // Camera.open() opens the first back-facing camera and returns null when the device has
        // none.
        Camera camera = Camera.open();
        if (camera == null) {
            throw new IOException("Could not find a camera.");
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        previewSize = new Size(size.width, size.height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        // With a buffered callback the camera fills only buffers given through addCallbackBuffer
        // and drops frames while none is free, so these four bound the memory in use.
        camera.setPreviewCallbackWithBuffer(new FrameCallback(processingRunnable));
        for (int i = 0; i < 4; i++) {
            camera.addCallbackBuffer(createBuffer(size.width, size.height));
        }
        return camera;
    }

    private byte[] createBuffer(int width, int height) {
        // NV21: a full luma plane and a quarter-size interleaved chroma plane.
        byte[] bytes = new byte[width * height * 3 / 2];
        // For a 640x480 preview that is 307200 + 153600 = 460800 bytes; wrap shares the array, so
        // the buffer and the camera see the same bytes.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        bytesToByteBuffer.put(bytes, buffer);
        return bytes;
    }

    public void release() {
        graphicOverlay.clear();
        // Stopped outside processorLock: the processing thread may be waiting for that lock.
        stop();
        synchronized (processorLock) {
            if (frameProcessor != null) {
                frameProcessor.stop();
            }
        }
    }

    public void destroy() {
        release();
    }

    private synchronized void stop() {
        // active is cleared and waiters are woken under the holder's lock, so a run loop blocked
        // in wait wakes, sees it false and returns.
        synchronized (processingRunnable.lock) {
            processingRunnable.active = false;
            processingRunnable.lock.notifyAll();
        }
        if (processingThread != null) {
            try {
                // Joining before the camera is released means no frame is mid-process when the
                // camera goes away; an interrupted join is logged and teardown goes on.
                processingThread.join();
            } catch (InterruptedException e) {
                Log.d("CameraSource", "Frame processing thread interrupted on stop.");
            }
            processingThread = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallbackWithBuffer(null);
            camera.release();
            camera = null;
        }
        bytesToByteBuffer.clear();
    }

    /** Holds the newest frame and runs the processor on it while active. */
    public static final class FrameHolder implements Runnable {
        public final CameraSource cameraSource;
        public final Object lock = new Object();
        public boolean active;
        public ByteBuffer buffer;

        FrameHolder(CameraSource cameraSource) {
            this.cameraSource = cameraSource;
        }

        @Override
        public void run() {
            while (true) {
                ByteBuffer data;
                Size size;
                synchronized (lock) {
                    // wait sits in a loop because it can return without a notify; the loop ends
                    // only with a frame pending or active cleared.
                    while (active && buffer == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    if (!active) {
                        return;
                    }
                    data = buffer;
                    size = cameraSource.previewSize;
                    // Clearing the slot here lets the next frame be stored while this one is
                    // processed outside the holder's lock.
                    buffer = null;
                }
                try {
                    synchronized (cameraSource.processorLock) {
                        if (cameraSource.frameProcessor != null && size != null) {
                            FrameMetadata metadata = new FrameMetadata(size.getWidth(), size.getHeight(), cameraSource.rotation);
                            cameraSource.frameProcessor.process(data, metadata, cameraSource.graphicOverlay);
                        }
                    }
                } catch (Exception e) {
                    Log.e("CameraSource", "Exception thrown from receiver.", e);
                } finally {
                    // This is in finally so the array goes back even when the processor throws;
                    // with only four buffers, each one lost shrinks the camera's supply.
                    Camera camera = cameraSource.camera;
                    if (camera != null) {
                        camera.addCallbackBuffer(data.array());
                    }
                }
            }
        }
    }
}
