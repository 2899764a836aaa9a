/*
 * Forwards mute state changes to the page as an onMuteStatusChange call carrying a single "mute"
 * flag.
 */
package app.webview;

import androidx.lifecycle.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import v7.IconResolver;

import wendu.dsbridge.DWebView;

public class MuteStatusObserver implements Observer<Boolean> {
    public final AbsWebViewFragment owner;

    public MuteStatusObserver(AbsWebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Boolean muted) {
        try {
            JSONObject object = new JSONObject();
            // The observed value goes through IconResolver.toBoolean before being sent, so the
            // page always receives the converted flag.
            object.put("mute", IconResolver.toBoolean(muted));
            if (owner.webView instanceof DWebView) {
                DWebView dWebView = (DWebView) owner.webView;
                dWebView.callHandler("onMuteStatusChange", new Object[]{object});
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
