/*
 * Turns a Base64 image string into one upload to OSS, run again for each subscription as an RxJava
 * ObservableOnSubscribe. subscribe fills in a default bucket and, when no file name is given, a
 * generated key with a .jpg suffix. It then strips a data URI prefix, decodes the bytes and starts
 * an asynchronous put. The emitter receives either one result holding the object's public URL
 * followed by completion, or a single error.
 */
package oss.upload;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.renlaro.android.commonbase.exception.RxException;
import com.renlaro.android.hhostore.upload.model.ImageUploadResult;

import java.util.Objects;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import logging.DebugLogger;

public class Base64UploadTask implements ObservableOnSubscribe<ImageUploadResult> {

    public final OssManager ossManager;
    public final String base64Data;
    public final String     bucket;
    public final String     fileName;

    public Base64UploadTask(OssManager ossManager, String bucket, String localFileName, String data){
        this.ossManager = ossManager;
        this.base64Data = data;
        this.bucket = bucket;
        this.fileName = localFileName;
    }

    @Override
    public void subscribe(ObservableEmitter<ImageUploadResult> emitter) {

        byte[] result;

        // A null or empty bucket or file name falls back to a default. A file name that is given
        // is used as the object key exactly as passed.
        final String bucketName = TextUtils.isEmpty(bucket) ? "n-order-refund" : bucket;
        final String fileNameLocal = TextUtils.isEmpty(fileName) ? (ossManager.generateObjectKey() + ".jpg") : fileName;
        // Strip an optional data URI prefix before decoding
        final String data = base64Data.replaceFirst("data:image/[0-9a-z]+;base64,", "");

        // replaceFirst is not anchored, so the prefix is removed wherever it first occurs, and the
        // pattern matches only lowercase subtypes such as "png" or "jpeg". A string left empty
        // after stripping skips decoding and takes the error branch below.
        result = (data == null || data.length() == 0) ? new byte[0] : Base64.decode(data, Base64.NO_WRAP);

        // Input that decodes to no bytes is reported as an RxException instead of being uploaded
        // as an empty object.
        if (result == null || result.length == 0) {

            RxException e = new RxException("base64 data is null");
            emitter.onError(e);
            DebugLogger.error("Update base64 data null. fileNameLocal: "+fileNameLocal);

        } else {

            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                    final ImageUploadResult imageUploadResultSuc = new ImageUploadResult();
                    // The URL is built from the same bucket and key that were uploaded, so the
                    // caller gets that object's public address.
                    imageUploadResultSuc.remoteUrl = ossManager.oss.presignPublicObjectURL(bucketName, fileNameLocal);

                    emitter.onNext(imageUploadResultSuc);
                    emitter.onComplete();

                    DebugLogger.info("Update base64 success. remoteUrl: "+imageUploadResultSuc.remoteUrl);
                }

                @Override
                public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                    // The client cause wins over the service cause. A service exception without a cause
                    // is reported itself; anything else without a cause is reported as "unknown error."
                    if(e != null && e.getCause() != null){
                        emitter.onError(e.getCause());
                        DebugLogger.error("Update base64 client error "+e.getCause().getMessage() + ". fileName: "+fileNameLocal);
                    }
                    else if(e1 != null){
                        emitter.onError(e1.getCause() != null ? e1.getCause() : e1);
                        DebugLogger.error("Update base64 service error "+e1 + ". fileName: "+fileNameLocal);
                    }
                    else{
                        emitter.onError(new RuntimeException("unknown error."));
                        DebugLogger.error("Update base64 unknown error. fileName: "+fileNameLocal);
                    }
                }
            };
            Objects.requireNonNull(ossManager);
            // The request carries the decoded bytes in memory, so no temporary file is written.
            PutObjectRequest request = new PutObjectRequest(bucketName, fileNameLocal, result);
            // With no progress callback, only the final success or failure reaches the emitter.
            request.setProgressCallback(null);
            // The put is asynchronous, so subscribe returns before the callback above fires.
            ossManager.oss.asyncPutObject(request, callback);
        }
    }
}
