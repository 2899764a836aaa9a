/*
 * Adapts a ByteBuffer GIF decoder to stream input: handles accepts a stream only when animation
 * isn't disabled and the header parsers identify a GIF, and decode reads the whole stream into
 * memory, wraps it in a ByteBuffer and delegates to the wrapped decoder. A read failure yields
 * null rather than an exception.
 */
package gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers,
                            ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder,
                            ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public Resource<GifDrawable> decode(
            InputStream source, int width, int height, Options options
    ) throws IOException {
        // The entire stream is buffered, so memory use grows with the file size.
        byte[] data = inputStreamToBytes(source);
        if (data == null) {
            // Null signals that this decoder produced no resource.
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return this.gifDecoder.decode(byteBuffer, width, height, options);
    }

    @Override
    public boolean handles(
            InputStream source, Options options
    ) throws IOException {
        // The option check comes first, so with animation disabled the stream isn't inspected.
        return !options.get(gif.GifOptions.DISABLE_ANIMATION)
                && ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    private byte[] inputStreamToBytes(InputStream is) {
        // Each read takes at most 16 KB; for example a 40,000-byte stream can arrive as 16384,
        // 16384 and 7232 bytes before -1.
        final int bufferSize = 16384;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
        try {
            int read;
            byte[] data = new byte[bufferSize];
            while ((read = is.read(data)) != -1) {
                buffer.write(data, 0, read);
            }
            buffer.flush();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        return buffer.toByteArray();
    }
}
