package oss.upload;

import api.IApiService;

import retrofit.coroutines.x_2;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.blankj.utilcode.util.h_2;
import com.blankj.utilcode.util.i_2;
import com.blankj.utilcode.util.y_2;
import com.renlaro.android.hhostore.upload.model.SignOssResultModel;

import device.DeviceInfo;

import service.locator.ServiceLocator;

/**
 * Lazily created singleton holding one OSS client for all upload tasks.
 */
public class OssManager {


    /**
     * volatile so that double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    public static volatile OssManager instance;

    public final OSS oss;

    public OssManager() {

        // Content is signed by the backend instead of using local credentials
        OSSCustomSignerCredentialProvider signerCredentialProvider = new OSSCustomSignerCredentialProvider() {

            @Override
            public String signContent(String content) {
                // Returns the backend-signed string. Any exception, failed response or missing
                // body yields null.
                try {

                    IApiService apiService = ServiceLocator.current().getService(IApiService.class);
                    x_2 response = apiService.signOss(content).k();

                    if (response.a()) {
                        SignOssResultModel resultModel = (SignOssResultModel) response.b;
                        if (resultModel != null)
                            return resultModel.signedContent;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

        };

        String endPoint = "https://oss-ap-southeast-1.aliyuncs.com";

        oss = new OSSClient(y_2.a(), endPoint, signerCredentialProvider);
    }

    public static OssManager getInstance() {
        if (instance == null) {
            synchronized (OssManager.class) {
                if (instance == null) {
                    instance = new OssManager();
                }
            }
        }
        return instance;
    }

    public static String generateObjectKey() {
        // Appending nanoTime makes keys from the same device differ per call.
        String input = DeviceInfo.id + System.nanoTime();
        byte[] md5 = i_2.b(input.getBytes(), "MD5");
        // Replacing '/' keeps the key a single path level. '+' and '=' are swapped for '_' and
        // '~'.
        String objectKey = h_2.a(md5).replaceAll("/", "-")
                                     .replaceAll("\\+", "_")
                                     .replaceAll("=", "~");

        return objectKey;
    }

}
