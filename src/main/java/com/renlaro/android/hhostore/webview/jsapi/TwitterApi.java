/*
 * Exposes one bridge method, under the "twitter" label, that lets a web page report a conversion
 * event through DeepLinkManager. The page sends an event name and optional parameters. The event
 * is reported only when the name is non-empty and the host fragment is attached to an activity.
 * The callback is answered in every case.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import app.deeplink.DeepLinkManager;
import bridge.JsResult;
import ui.fragment.PageHost;
import contract.labels.Labeled;
import wendu.dsbridge.CompletionHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class TwitterApi implements Labeled {
    public final PageHost pageHost;

    public TwitterApi(PageHost pageHost) {
        this.pageHost = pageHost;
    }

    @Override
    public String getLabel() {
        return "twitter";
    }

    /**
     * Expects { "eventName": ..., "parameters": { ... } }.
     */
    @Keep
    @JavascriptInterface
    public void conversionEvent(Object args, CompletionHandler<Object> handler) throws UnsupportedEncodingException {
        // Every path passes JsResult.defaultResult() to the handler exactly once. Args that are
        // not a JSONObject skip reporting.
        if (args instanceof JSONObject) {
            String eventName = ((JSONObject) args).optString("eventName");
            // parameters is null when the key is absent or not an object, and it is passed on as
            // null.
            JSONObject parameters = ((JSONObject) args).optJSONObject("parameters");
            if (TextUtils.isEmpty(eventName)) {
                handler.a(JsResult.defaultResult());
                return;
            }
            // The activity is only checked and never used, so a detached fragment skips the
            // report.
            FragmentActivity activity = pageHost.getFragment().getActivity();
            if (activity == null) {
                handler.a(JsResult.defaultResult());
                return;
            }
            DeepLinkManager.INSTANCE.reportTwitterConversion(eventName, parameters);
        }

        handler.a(JsResult.defaultResult());
    }
}
