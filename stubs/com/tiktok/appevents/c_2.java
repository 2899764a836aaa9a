// Stands in for the TikTok Business SDK's event logger (the SDK is not served here): events are dropped.
package com.tiktok.appevents;

import org.json.JSONObject;

public class c_2 {
    public c_2(boolean autoEvents, Object disabled, int flushSeconds, boolean disableMetrics, long initStartMillis) {
    }

    public void g(String name, JSONObject props, Object extra) {
    }
}
