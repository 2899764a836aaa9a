/*
 * Relays the two local broadcasts registered by AbsWebViewFragment to its page: "js_event" becomes
 * an onEvent call and "js_on_page_finish_event" becomes onPageFinish. In both cases the "data"
 * extra is parsed as a JSON object and passed on unchanged.
 */
package app.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebEventReceiver extends BroadcastReceiver {
    public final AbsWebViewFragment owner;

    public WebEventReceiver(AbsWebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (intent == null) return ;
        if ("js_event".equals(intent.getAction())) {
            String json = intent.getStringExtra("data");
            // An empty or missing payload sends nothing; a payload that is not a JSON object is
            // printed and dropped.
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (owner.webView instanceof DWebView) {
                        DWebView dWebView = (DWebView) owner.webView;
                        dWebView.callHandler("onEvent", new Object[]{object});
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if ("js_on_page_finish_event".equals(intent.getAction())) {
            // The same parse-and-forward rules apply here; onDestroy of any other web fragment is
            // the sender of this action.
            String json = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (owner.webView instanceof DWebView) {
                        DWebView dWebView = (DWebView) owner.webView;
                        dWebView.callHandler("onPageFinish", new Object[]{object});
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
