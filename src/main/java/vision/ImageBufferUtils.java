package vision;

import android.graphics.ImageFormat;

import com.google.mlkit.common.MlKitException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

import vision.buffer.ByteBufferFrame;

public class ImageBufferUtils {

    /*
     * Normalize image bytebuffer to NV21 format
     */
    public static ByteBuffer toByteBuffer(ByteBufferFrame image, boolean forceCopy) {
        // Output is always NV21: Y plane followed by interleaved V and U bytes.
        switch (image.format) {
            case -1:
            case ImageFormat.YUV_420_888:
                // No bitmap or media image is available for these formats
                throw new NullPointerException("null reference");
            case ImageFormat.NV21:
                ByteBuffer nv21ByteBuffer = (ByteBuffer) Objects.requireNonNull(image.buffer, "null reference");
                // Copy into an array-backed buffer if a copy is requested and the buffer has no array
                if (forceCopy && !nv21ByteBuffer.hasArray()) {
                    ((Buffer) nv21ByteBuffer).rewind();
                    // Rewind first so the whole buffer up to its limit is copied; get leaves the
                    // source position at its limit.
                    byte[] array = new byte[nv21ByteBuffer.limit()];
                    nv21ByteBuffer.get(array);
                    return ByteBuffer.wrap(array);
                } else {
                    // Same object as image.buffer, so the caller shares it with the frame.
                    return nv21ByteBuffer;
                }
            case ImageFormat.YV12:
                ByteBuffer yv12ByteBuffer = (ByteBuffer) Objects.requireNonNull(image.buffer, "null reference");
                ((Buffer) yv12ByteBuffer).rewind();
                int limit = yv12ByteBuffer.limit();
                // YV12 is Y, then V, then U, each chroma plane a sixth of the bytes. Example:
                // limit 600 gives chromaSize 100 and ySize 400.
                int chromaSize = limit / 6;
                // forceCopy yields an array-backed heap buffer, otherwise a direct one.
                ByteBuffer nv21Buffer = forceCopy
                        ? ByteBuffer.allocate(limit)
                        : ByteBuffer.allocateDirect(limit);
                int ySize = chromaSize * 4;
                // Copy the Y plane unchanged
                for (int i = 0; i < ySize; i++) {
                    // Absolute get and put leave both positions untouched, so the result is read
                    // from index 0.
                    nv21Buffer.put(i, yv12ByteBuffer.get(i));
                }
                // Interleave the V and U planes into VU pairs
                for (int i = 0; i < chromaSize * 2; i++) {
                    // Even i reads the V plane and odd i the U plane. Example: with chromaSize
                    // 100, i=0 reads 400, i=1 reads 500, i=2 reads 401.
                    int planeStart = i % 2 * chromaSize + ySize;
                    nv21Buffer.put(ySize + i, yv12ByteBuffer.get(i / 2 + planeStart));
                }
                return nv21Buffer;
            default:
                // The call never returns; the throw only satisfies the compiler, while the checked
                // MlKitException itself escapes.
                throw ImageBufferUtils.<RuntimeException>sneakyThrow(
                        new MlKitException("Unsupported image format", 13));
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the given Throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
