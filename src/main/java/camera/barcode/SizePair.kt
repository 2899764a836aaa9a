/*
 * Pairs a preview size with an optional picture size, both stored as gms Size (a_2), built from
 * Camera.Size values or passed in directly.
 */
package camera.barcode

import android.hardware.Camera
import com.google.android.gms.common.images.Size as a_2

class SizePair {
        val previewSize: a_2
        val pictureSize: a_2?
        constructor(previewSize: Camera.Size, pictureSize: Camera.Size?) {
                this.previewSize = a_2(previewSize.width, previewSize.height)
                // A null picture size stays null.
                this.pictureSize = pictureSize?.let { a_2(it.width, it.height) }

        }

        constructor(previewSize: a_2, pictureSize: a_2?) {
                this.previewSize = previewSize
                this.pictureSize = pictureSize
        }
}
