/*
 * Runs on each camera preview frame and, under the frame holder's lock, keeps at most one pending
 * frame for the consumer waiting on that lock.
 */
package camera.barcode;

import android.hardware.Camera;
import android.util.Log;

import java.util.Objects;

/** Returns the pending buffer to the camera and hands the buffer of each new preview frame to the frame holder. */
public final class FrameCallback implements Camera.PreviewCallback {
    public final CameraSource.FrameHolder frameHolder;

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        CameraSource.FrameHolder frameHolder = this.frameHolder;

        Objects.requireNonNull(frameHolder);
        synchronized (frameHolder.lock) {
            // An unconsumed earlier buffer is handed back to the camera before being replaced, so
            // a slow consumer only ever sees the newest frame.
            if (frameHolder.buffer != null) {
                camera.addCallbackBuffer(frameHolder.buffer.array());
                frameHolder.buffer = null;
            }
            // Only arrays registered in the camera source's map are accepted; an unknown array is
            // skipped and not returned to the camera here.
            if (!frameHolder.cameraSource.bytesToByteBuffer.containsKey(data)) {
                Log.d("CameraSource", "Skipping frame. Could not find ByteBuffer associated with the image data from the camera.");
            } else {
                frameHolder.buffer = frameHolder.cameraSource.bytesToByteBuffer.get(data);
                frameHolder.lock.notifyAll();
            }
        }
    }

    public FrameCallback(CameraSource.FrameHolder frameHolder) {
        this.frameHolder = frameHolder;
    }
}
