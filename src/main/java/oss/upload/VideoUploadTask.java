/*
 * Uploads the file behind a Uri to OSS unchanged, without reading or re-encoding it first, and
 * runs again for each subscription. subscribe names the object with a generated key plus .mp4 and
 * starts an asynchronous put from the Uri. The emitter then receives one result holding the local
 * Uri and the public URL followed by completion, or a single error.
 */
package oss.upload;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.renlaro.android.hhostore.upload.model.ImageUploadResult;

import java.util.Objects;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import logging.DebugLogger;

public class VideoUploadTask implements ObservableOnSubscribe<ImageUploadResult> {

    public final OssManager ossManager;
    public final Uri uri;
    public final String bucket;

    public VideoUploadTask(OssManager ossManager,
                           String bucket, Uri videoUri){
        this.ossManager = ossManager;
        this.bucket = bucket;
        this.uri = videoUri;
    }

    @Override
    public void subscribe(ObservableEmitter<ImageUploadResult> emitter) {
        // The .mp4 suffix is fixed and does not depend on the Uri's actual content type.
        final String fileName = ossManager.generateObjectKey() + ".mp4";
        final String bucketName = bucket;

        OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {

                final ImageUploadResult imageUploadResultSuc = new ImageUploadResult();
                imageUploadResultSuc.localUri = uri;
                // The URL is built from the same bucket and key that were uploaded.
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
        // The Uri itself goes into the request, so the bytes are read during the upload rather
        // than in this method.
        PutObjectRequest request = new PutObjectRequest(bucketName, fileName, uri);
        // With no progress callback, only the final outcome reaches the emitter.
        request.setProgressCallback(null);
        // The put is asynchronous, so subscribe returns before the callback above fires.
        ossManager.oss.asyncPutObject(request, callback);
    }


}
