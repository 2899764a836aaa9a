/*
 * Uploads one file to the "example-app-persistent-log" bucket under a newly generated key ending
 * in ".zip" and emits a URL for the stored object. subscribe only starts an asynchronous put
 * through the shared OssManager client; the completion callback, running later, emits the URL and
 * completes on success or sends exactly one onError on failure. Each subscription starts a
 * separate upload with its own key.
 */
package logupload;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Function;

import oss.upload.OssManager;


/**
 * Upload zip file to Aliyun, and return url which can access online.
 */
public class OssUploadTask implements ObservableOnSubscribe<String> {
    
    public final File file;
    
    /**
     * The Function argument is accepted but not stored; only the file is kept for subscribe.
     */
    public OssUploadTask(Function observable, File file) {
        this.file = file;
    }
    
    @Override
    public void subscribe(final ObservableEmitter<String> emitter) {
    
        OssManager manager = OssManager.getInstance();
        String objectKey = OssManager.generateObjectKey() + ".zip";
    
        Uri fileUri = Uri.fromFile(file);
        OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest pRequest, PutObjectResult pResult) {
                // The URL is built from the bucket and key recorded on the finished request, so it
                // points at exactly the object just written.
                String downloadUrl = OssManager.getInstance().oss.presignPublicObjectURL(pRequest.getBucketName(), pRequest.getObjectKey());
                emitter.onNext(downloadUrl);
                emitter.onComplete();
            }
        
            @Override
            public void onFailure(PutObjectRequest pRequest, ClientException pE, ServiceException pE1) {
                // The client exception's cause wins over the service exception's; a service
                // exception without a cause is passed on itself, anything else to the generic error.
                if (pE != null && pE.getCause() != null) {
                    emitter.onError(pE.getCause());
                } else if (pE1 != null) {
                    emitter.onError(pE1.getCause() != null ? pE1.getCause() : pE1);
                } else {
                    emitter.onError(new RuntimeException("unknown error."));
                }
            }
        };
        PutObjectRequest request = new PutObjectRequest("example-app-persistent-log", objectKey, fileUri);
        // No progress callback is set, so the Observable reports only the final URL or an error.
        request.setProgressCallback(null);
        manager.oss.asyncPutObject(request, completedCallback);
    }
}
