/*
 * Relays local broadcasts to the host fragment's method channel: js_event becomes onEvent and
 * js_on_page_finish_event becomes onPageFinish, each carrying the parsed data extra.
 * WebViewFragment registers this receiver in onCreate and broadcasts js_on_page_finish_event with
 * its url from onDestroy.
 */
package webbridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsEventReceiver extends BroadcastReceiver {
    public final WebViewFragment host;

    public JsEventReceiver(WebViewFragment host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if ("js_event".equals(intent.getAction())) {
            String str = intent.getStringExtra("data");
            // A null or empty data extra is ignored. Text that is not a JSON object throws
            // JSONException, which is logged, and nothing is sent.
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject res = new JSONObject(str);
                    if (this.host.bridge != null && this.host.bridge.methodChannel != null) {
                        this.host.bridge.methodChannel.invokeMethod("onEvent", res, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if ("js_on_page_finish_event".equals(intent.getAction())) {
            String str = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject res = new JSONObject(str);
                    if (this.host.bridge != null && this.host.bridge.methodChannel != null) {
                        this.host.bridge.methodChannel.invokeMethod("onPageFinish", res, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
