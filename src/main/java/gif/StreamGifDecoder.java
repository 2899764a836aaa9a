package gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import x2.k_2;

public class StreamGifDecoder implements v2.f_2<InputStream, GifDrawable> {
    public final List<ImageHeaderParser> parsers;
    public final v2.f_2<ByteBuffer, GifDrawable> gifDecoder;
    public final y2.b_2 arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers,
                            v2.f_2<ByteBuffer, GifDrawable> gifDecoder,
                            y2.b_2 arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public k_2<GifDrawable> a(
            InputStream source, int width, int height, v2.e_2 options
    ) throws IOException {
        // The whole stream is held in memory; an empty stream yields a zero-length buffer that is
        // still decoded.
        byte[] data = inputStreamToBytes(source);
        // A read error yields null instead of an exception.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return this.gifDecoder.a(byteBuffer, width, height, options);
    }

    @Override
    public boolean b(
            InputStream source, v2.e_2 options
    ) throws IOException {
        // Short-circuits: with animation disabled the stream's header is never read.
        return !options.c(gif.GifOptions.DISABLE_ANIMATION)
                && com.bumptech.glide.load.d_2.b(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    private byte[] inputStreamToBytes(InputStream is) {
        // Read in 16 KiB chunks; the output buffer grows past this as needed.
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
