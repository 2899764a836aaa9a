/*
 * Forwards app foreground and background changes to the host fragment's method channel. Each
 * becomes an onAppLifecycleEvent call whose lifecycleEvent code is 1 for foreground and 2 for
 * background.
 */
package webbridge;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLifecycleForwarder implements Utils.OnAppStatusChangedListener {
    public final WebViewFragment host;

    public ActivityLifecycleForwarder(WebViewFragment host) {
        this.host = host;
    }

    @Override
    public void onForeground(Activity activity) {
        try {
            JSONObject res = new JSONObject();
            res.put("lifecycleEvent", 1);
            // The bridge and channel are read at call time, so the event is silently dropped
            // whenever either is null.
            if (host.bridge != null && host.bridge.methodChannel != null) {
                host.bridge.methodChannel.invokeMethod("onAppLifecycleEvent", res, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackground(Activity activity) {
        try {
            JSONObject res = new JSONObject();
            // Same payload shape as onForeground, differing only in code 2.
            res.put("lifecycleEvent", 2);
            if (host.bridge != null && host.bridge.methodChannel != null) {
                host.bridge.methodChannel.invokeMethod("onAppLifecycleEvent", res, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
