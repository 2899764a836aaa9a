/*
 * Declares the HTTP endpoint that fetches the app-wide remote configuration for one user and
 * device, returned as an RxJava Observable whose reply is mapped onto ConfigResult.
 */
package com.renlaro.android.hhostore.config;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface IConfigService {

    /**
     * 获取app全局配置
     */
    @GET("config/fetchConfig")
    Observable<ConfigResult> fetchConfig(@Query("userId") String userId,
                                                 @Query("deviceId") String deviceId,
                                                 @Query("platformType") String platformType,
                                                 @Query("platformVersion") String platformVersion,
                                                 @Query("appVersion") String appVersion,
                                                 @Query("debug") boolean debug);

    @Keep
    class ConfigResult {
        public JsonObject data;
        public String version;
        public String bucketId;
    }
}
