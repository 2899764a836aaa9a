/*
 * Holds one OSS client shared by the upload tasks and generates object keys for them. The client
 * signs each request by sending the content to a backend call through IApiService, instead of
 * signing locally. getInstance builds the manager lazily with double-checked locking, so every
 * caller gets the same client.
 */
package oss.upload;

import api.IApiService;

import retrofit2.Response;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;
import com.renlaro.android.hhostore.upload.model.SignOssResultModel;

import env.DeviceInfo;
import env.EnvConfig;

import service.locator.ServiceLocator;

public class OssManager {


    /**
     * volatile so that a thread that sees a non-null instance also sees the fully built client.
     */
    public static volatile OssManager instance;

    public final OSS oss;

    public OssManager() {

        // Content is signed by the backend instead of using local credentials
        OSSCustomSignerCredentialProvider signerCredentialProvider = new OSSCustomSignerCredentialProvider() {

            @Override
            public String signContent(String content) {
                try {

                    IApiService apiService = ServiceLocator.current().getService(IApiService.class);
                    // execute blocks, so the request runs on whichever thread the OSS client signs
                    // from. signContent returns null when the response is unsuccessful, when its
                    // body is null, or when any exception is thrown.
                    Response<SignOssResultModel> response = apiService.signOss(content).execute();

                    if (response.isSuccessful()) {
                        SignOssResultModel resultModel = (SignOssResultModel) response.body();
                        if (resultModel != null)
                            return resultModel.signedContent;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

        };

        // The endpoint passes through EnvConfig.resolveUrl before the client is built.
        String endPoint = EnvConfig.resolveUrl("https://oss-ap-southeast-1.aliyuncs.com");

        oss = new OSSClient(Utils.getApp(), endPoint, signerCredentialProvider);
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
        // Joins the device id with the nanosecond clock and hashes the result with MD5. The
        // 16-byte digest encodes to 24 Base64 characters, and its two '=' padding characters
        // become "~~". The replacements keep path separators and URL-special characters out of the
        // key.
        String input = DeviceInfo.id + System.nanoTime();
        byte[] md5 = EncryptUtils.encryptMD5(input.getBytes());
        String objectKey = EncodeUtils.base64Encode2String(md5).replaceAll("/", "-")
                                     .replaceAll("\\+", "_")
                                     .replaceAll("=", "~");

        return objectKey;
    }

}
