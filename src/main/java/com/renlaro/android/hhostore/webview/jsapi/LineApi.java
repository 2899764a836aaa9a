/*
 * Lets the web page report a conversion event. conversionEvent reads "eventName" and the
 * "parameters" object from a JSONObject argument and passes them to
 * DeepLinkManager.reportLineConversion. It does so only when the name is non-empty and the host
 * fragment has an activity. Every path, including skipped ones, hands the handler a success
 * result.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONObject;

import contract.labels.Labeled;
import bridge.JsResult;
import ui.fragment.PageHost;
import app.deeplink.DeepLinkManager;
import wendu.dsbridge.CompletionHandler;

public class LineApi implements Labeled {
  public final PageHost host;

  public LineApi(PageHost host) {
    this.host = host;
  }
  @JavascriptInterface
  @Keep
  public void conversionEvent(Object arg, CompletionHandler<Object> handler) {
    // An argument that is not a JSONObject reports nothing and still ends in success.
    if (arg instanceof JSONObject) {
      var data = (JSONObject) arg;
      var eventName = data.optString("eventName");
      // optJSONObject gives null when "parameters" is missing or not an object, so
      // reportLineConversion can receive null.
      var parameters = data.optJSONObject("parameters");
      if (TextUtils.isEmpty(eventName)) {
        handler.a(JsResult.success());
        return;
      }

      var activity = host.getFragment().getActivity();
      // The activity is only checked, not used. A detached fragment skips the report silently.
      if (activity == null) {
        handler.a(JsResult.success());
        return;
      }

      DeepLinkManager deepLinkManager = DeepLinkManager.instance;
      deepLinkManager.reportLineConversion(eventName, parameters);
    }

    handler.a(JsResult.success());
  }

  @NonNull
  @Override
  public String getLabel() {
    return "line";
  }
}
