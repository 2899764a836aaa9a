/*
 * Uploads a picture from a content Uri to OSS after shrinking, straightening and re-encoding it,
 * run again for each subscription. subscribe reads the Uri three times: once for the image bounds,
 * once to decode a down-sampled bitmap, and once for the EXIF orientation. The bitmap is then
 * rotated if needed, compressed to PNG or JPEG, and put under a generated key with the matching
 * extension. The emitter receives one result with the local Uri and the public URL followed by
 * completion, or a single error.
 */
package oss.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Pair;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.renlaro.android.hhostore.upload.model.ImageUploadResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import logging.DebugLogger;

import androidx.exifinterface.media.ExifInterface;

public class ImageUploadTask implements ObservableOnSubscribe<ImageUploadResult> {

    public final OssManager ossManager;
    public final Context context;
    public final Uri uri;
    public final String bucket;

    public ImageUploadTask(OssManager ossManager, Context context,
                           Uri imageUri, String bucket){
        this.ossManager = ossManager;
        this.context = context;
        this.uri = imageUri;
        this.bucket = bucket;
    }

    @Override
    public void subscribe(ObservableEmitter<ImageUploadResult> emitter) throws IOException {

        // The MIME type reported by the content resolver decides below whether the output is kept
        // as PNG.
        final String contentType = context.getContentResolver().getType(uri);

        InputStream in;
        int outHeight = 0;
        int outWidth = 0;
        int limitSize = 1000;

        BitmapFactory.Options options = new BitmapFactory.Options();
        int scaleRatio = 1;

        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;

        in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        if (in != null) in.close();

        outHeight = options.outHeight;
        outWidth = options.outWidth;

        // inSampleSize doubles while both halved sides, divided by it, stay at 1000 or more.
        // Example: 4000x3000 halves to 2000x1500. Ratio 1 passes, so the ratio becomes 2. At ratio
        // 2 the sides give 1000 and 750, which fails, so it stops at 2 and the decode comes out
        // near 2000x1500. A 1200x800 image halves to 600x400 and keeps ratio 1.
        if (outHeight > limitSize || outWidth > limitSize) {

            int freeHeight = outHeight / 2;
            int freeWidth = outWidth / 2;

            while (freeHeight / scaleRatio >= limitSize && freeWidth / scaleRatio >= limitSize) {
                scaleRatio *= 2;
            }
        }

        options.inSampleSize = scaleRatio;
        options.inJustDecodeBounds = false;

        in = context.getContentResolver().openInputStream(uri);

        // Each decode consumes its stream, so a fresh stream is opened for the pixel decode and
        // another for the EXIF read.
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        if (in != null) in.close();

        int orientation;
        in = context.getContentResolver().openInputStream(uri);

        try {
            ExifInterface exifInterface = new ExifInterface(in);
            // EXIF orientations 6, 3 and 8 map to clockwise turns of 90, 180 and 270 degrees. Any
            // other value, including the default 0, leaves the matrix as identity.
            orientation = exifInterface.getAttributeInt("Orientation", 0);
        } finally {
            if (in != null) in.close();
        }

        Matrix matrix = new Matrix();
        if (orientation == 6) {
            matrix.postRotate(90.0f);
        } else if (orientation == 3) {
            matrix.postRotate(180.0f);
        } else if (orientation == 8) {
            matrix.postRotate(270.0f);
        }

        // A rotated copy is made only when a rotation was set. The original is recycled at once to
        // free its pixel memory.
        if (!matrix.isIdentity()) {

            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(),bitmap.getHeight(), matrix,true);
            bitmap.recycle();
            bitmap = rotatedBitmap;
        }

        Pair<String, byte[]> imageResult;
        // A PNG source stays PNG. Other sources become PNG only when the bitmap has alpha, and
        // otherwise JPEG at quality 80. PNG encoding is lossless and ignores the quality value.
        if(contentType != null && contentType.equals("image/png")){

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            bitmap.recycle();

            imageResult = new Pair<>("png", out.toByteArray());
        }
        else {
            String fileExt;
            boolean isPng = bitmap.hasAlpha();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if(isPng){
                fileExt = "png";
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            }
            else{
                fileExt = "jpg";
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            bitmap.recycle();

            imageResult = new Pair<>(fileExt, out.toByteArray());
        }
        final byte[] result = imageResult.second;

        // The extension follows the chosen encoding, for example a generated key plus ".jpg". The
        // bucket is used as given, with no default.
        final String fileName = ossManager.generateObjectKey() + "."+imageResult.first;
        final String bucketName = bucket;

        OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {

                final ImageUploadResult imageUploadResultSuc = new ImageUploadResult();
                imageUploadResultSuc.localUri = uri;
                imageUploadResultSuc.remoteUrl = ossManager.oss.presignPublicObjectURL(bucket, fileName);
                emitter.onNext(imageUploadResultSuc);
                emitter.onComplete();

                DebugLogger.info("Update success. localUri: "+imageUploadResultSuc.localUri +" remoteUrl: "+imageUploadResultSuc.remoteUrl);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {

                // The client cause wins over the service cause. A service exception without a cause
                // is reported itself; anything else without a cause is reported as "unknown error."
                if(e != null && e.getCause() != null){
                    emitter.onError(e.getCause());
                    DebugLogger.error("Update client error "+e.getCause().getMessage() + ". fileName: "+fileName);
                }
                else if(e1 != null){
                    emitter.onError(e1.getCause() != null ? e1.getCause() : e1);
                    DebugLogger.error("Update service error "+e1 + ". fileName: "+fileName);
                }
                else{
                    emitter.onError(new RuntimeException("unknown error."));
                    DebugLogger.error("Update unknown error. fileName: "+fileName);
                }
            }
        };
        Objects.requireNonNull(ossManager);
        PutObjectRequest request = new PutObjectRequest(bucketName, fileName, result);
        request.setProgressCallback(null);
        // The put is asynchronous, so subscribe returns before the emitter receives anything from
        // the callback.
        ossManager.oss.asyncPutObject(request, callback);
    }

}
