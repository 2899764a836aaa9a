/*
 * Takes the "content" string from a JSONObject argument and writes it both to DebugLogger,
 * prefixed with "[JSLog]", and to Logcat at info level under tag "[JSLog]". Empty content or a
 * non-object argument logs nothing, and the handler gets success either way.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONObject;

import contract.labels.Labeled;
import bridge.JsResult;
import logging.DebugLogger;
import wendu.dsbridge.CompletionHandler;

/** 將調試訊息輸出到控制台。 */
public class LoggerApi implements Labeled {

  @JavascriptInterface
  @Keep
  public void log(Object arg, CompletionHandler<Object> handler) {
    // 日志
    if (arg instanceof JSONObject) {
      var data = (JSONObject) arg;
      var content = data.optString("content");
      if (TextUtils.isEmpty(content) == false) {
        DebugLogger.write("[JSLog]" + content);
        Log.i("[JSLog]", content);
      }
    }
    handler.a(JsResult.success());
  }

  @NonNull
  @Override
  public String getLabel() {
    return "logger";
  }

}
