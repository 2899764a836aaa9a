/*
 * Forwards analytics events from page script to TiktokTracker and asks the tracker to flush after
 * each one.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import bridge.JsResult;

import contract.labels.Labeled;

import tiktok.TiktokTracker;

import ui.fragment.PageHost;

import wendu.dsbridge.CompletionHandler;

import org.json.JSONObject;

/**
 * tiktok埋点上报
 */
public class TiktokApi implements Labeled {

    /**
     * Used only to check that the page still has an activity before tracking.
     */
    public final PageHost host;

    public TiktokApi(final PageHost host) {
        super();
        this.host = host;
    }

    @Override
    public String getLabel() {
        return "tiktokBusiness";
    }

    @JavascriptInterface
    @Keep
    public void trackEvent(final Object args, CompletionHandler<Object> callback) {
        // Runs on the calling bridge thread rather than the main thread. An empty eventName, a
        // host without an activity, or non-object args skip tracking, but JsResult.success() is
        // still passed on.
        if (args instanceof JSONObject) {
            final JSONObject data = (JSONObject) args;
            String eventName = data.optString("eventName");
            JSONObject eventValues = data.optJSONObject("eventValues");
            if (TextUtils.isEmpty(eventName)) {
                callback.a(JsResult.success());
                return;
            }
            final FragmentActivity activity = host.getFragment().getActivity();
            if (activity == null) {
                callback.a(JsResult.success());
                return;
            }
            // optJSONObject returns null for a missing or non-object eventValues, so either case
            // falls back to the name-only track call.
            if (eventValues == null) {
                TiktokTracker.track(eventName);
            } else {
                TiktokTracker.tiktokClient.trackWithValues(eventName, eventValues);
            }
            TiktokTracker.flush();
        }
        callback.a(JsResult.success());
    }
}
