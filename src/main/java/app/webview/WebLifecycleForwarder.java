/*
 * Tells the page when the whole app moves between foreground and background, as an
 * onAppLifecycleEvent call with a numeric code.
 */
package app.webview;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebLifecycleForwarder implements Utils.OnAppStatusChangedListener {
    public final AbsWebViewFragment owner;

    public WebLifecycleForwarder(AbsWebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onForeground(Activity activity) {
        try {
            JSONObject json = new JSONObject();
            // Code 1 marks the app coming to the foreground.
            json.put("lifecycleEvent", 1);
            if (owner.webView instanceof DWebView) {
                DWebView webView = (DWebView) owner.webView;
                webView.callHandler("onAppLifecycleEvent", new Object[]{json});
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onBackground(Activity activity) {
        try {
            JSONObject json = new JSONObject();
            // Code 2 marks the app going to the background.
            json.put("lifecycleEvent", 2);
            if (owner.webView instanceof DWebView) {
                DWebView webView = (DWebView) owner.webView;
                webView.callHandler("onAppLifecycleEvent", new Object[]{json});
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
