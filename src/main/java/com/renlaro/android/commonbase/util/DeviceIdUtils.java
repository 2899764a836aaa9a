package com.renlaro.android.commonbase.util;

import com.blankj.utilcode.util.DeviceUtils;

public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    /** The device's own id (ANDROID_ID), which a custom id set on the debug page overrides. */
    public static String getDefaultDeviceId() {
        return DeviceUtils.getAndroidID();
    }
}
