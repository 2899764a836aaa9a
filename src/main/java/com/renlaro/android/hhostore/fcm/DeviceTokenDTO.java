/*
 * Plain bean that carries a device id, a push token and an app id, each read and written through a
 * getter and setter.
 */
package com.renlaro.android.hhostore.fcm;

import androidx.annotation.Keep;

@Keep
public class DeviceTokenDTO {
    private String deviceId;
    private String token;
    private String appId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
