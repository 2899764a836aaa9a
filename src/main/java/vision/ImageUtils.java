package vision;

import android.graphics.ImageFormat;
import android.graphics.Matrix;

import logging.Logger2;

import vision.buffer.ByteBufferFrame;

import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * A util class for getting image metadata from {@link ByteBufferFrame}.
 */
public class ImageUtils {

    public static final ImageUtils INSTANCE;

    static {
        new Logger2("MLKitImageUtils", "");
        INSTANCE = new ImageUtils();
    }

    /**
     * Get image size based on format.
     */
    public int getImageSize(ByteBufferFrame image) {
        switch (image.format) {
            case -1:
            case ImageFormat.YUV_420_888:
                // No bitmap or media image is available for these formats
                throw new NullPointerException("null reference");
            case ImageFormat.NV21:
            case ImageFormat.YV12:
                // Size is the buffer limit in bytes.
                return ((ByteBuffer) Objects.requireNonNull(image.buffer, "null reference")).limit();
            default:
                // Other formats report size 0 rather than failing.
                return 0;
        }
    }

    /**
     * Get the matrix of transforming the original input bitmap into rotated upright bitmap
     * according to rotation degrees.
     */
    public Matrix getRotationMatrix(int width, int height, int rotationDegrees) {
        // Null means no transform; callers must handle it.
        if (rotationDegrees == 0) {
            return null;
        } else {
            Matrix matrix = new Matrix();
            matrix.postTranslate((float) (-width) / 2.0F, (float) (-height) / 2.0F);
            // The value is multiplied by 90, so it counts quarter turns: 1 is 90 degrees.
            matrix.postRotate((float) (90 * rotationDegrees));
            // Odd quarter turns swap width and height. Example: 640x480 with value 1 shifts by
            // (-320,-240), rotates, then shifts by (240,320).
            matrix.postTranslate(
                    (float) (rotationDegrees % 2 != 0 ? height : width) / 2.0F,
                    (float) (rotationDegrees % 2 == 0 ? height : width) / 2.0F
            );
            return matrix;
        }
    }
}
