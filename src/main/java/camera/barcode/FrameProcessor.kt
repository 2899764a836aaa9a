/*
 * Contract for frame consumers: process handles frame bytes and metadata with an overlay; stop
 * ends processing.
 */
package camera.barcode

import com.renlaro.android.hhostore.scan.camera.GraphicOverlay
import java.nio.ByteBuffer

interface FrameProcessor {
        fun process(data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay)
        fun stop()
}
