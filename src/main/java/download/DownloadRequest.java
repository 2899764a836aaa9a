/*
 * Works as an RxJava source. It fetches the image at url through Glide as a local file, inserts a
 * new JPEG entry in the shared Pictures collection and copies the file's bytes into it. It then
 * emits the entry's Uri and completes. Any exception thrown from subscribe reaches the subscriber
 * as an error.
 */
package download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Downloads an image (through Glide's cache) and saves a copy in the photo album, emitting the
 * saved item's Uri. kind 6 is the album download.
 */
public final class DownloadRequest implements ObservableOnSubscribe<Uri> {
    public final String url;
    public final int kind;

    public DownloadRequest(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
        // Blocks until Glide has the file, so subscribe must run off the main thread.
        File file = Glide.with(Utils.getApp()).asFile().load(url).submit().get();
        ContentResolver resolver = Utils.getApp().getContentResolver();
        ContentValues values = new ContentValues();
        // The name carries the current time in milliseconds; the bytes are copied unchanged, so
        // the jpeg type is not checked against the real format.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "hhostore_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IllegalStateException("can not create album item");
        }
        // Both streams are closed when the copy ends or fails.
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IllegalStateException("can not write album item");
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // Nothing is emitted once the subscriber has disposed, although the file is already saved
        // by then.
        if (!emitter.isDisposed()) {
            emitter.onNext(uri);
            emitter.onComplete();
        }
    }
}
