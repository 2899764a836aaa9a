package com.renlaro.android.commonbase.util;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    /**
     * The device's own id (ANDROID_ID), which a custom id set on the debug page overrides; where the
     * device gives none, a random id kept under its own key.
     */
    public static String getDefaultDeviceId() {
        String id = DeviceUtils.getAndroidID();
        if (id.isEmpty()) {
            id = SPUtils.getInstance().getString("hho_default_device_id");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                SPUtils.getInstance().put("hho_default_device_id", id);
            }
        }
        return id;
    }
}
