/*
 * Gives the web page three logging calls. commit sends five string fields to SlsLogger's
 * commitStore, plus either key=value pairs parsed from the "args" JSON or the raw string itself.
 * commitGA sends category, action and label to analyticsStore. commitGA4 logs a Firebase Analytics
 * event whose params are converted by toBundle, then mirrors the same event to analyticsStore as
 * key=value strings. Each method ends by handing the handler a success result, whatever was or was
 * not logged.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import contract.labels.Labeled;
import bridge.JsResult;
import app.tallara.SlsLogger;
import com.google.gson.reflect.TypeToken;
import analytics.Analytics;
import wendu.dsbridge.CompletionHandler;

/**
 * 監控相關方法
 */
public class MonitorApi implements Labeled {

  /**
   * Recursively converts a Gson object into a Bundle. Every primitive is stored as a string, so 3
   * becomes "3" and true becomes "true". Nested objects become nested Bundles. JSON nulls, empty
   * arrays and arrays whose first element is not an object are dropped.
   */
  public final Bundle toBundle(JsonObject object) {
    Bundle bundle = new Bundle();
    Set<String> keySet = object.keySet();
    for (String key : keySet) {
      var obj = Objects.requireNonNull(object.get(key));
      if (obj instanceof JsonPrimitive) {
        bundle.putString(key, ((JsonPrimitive) obj).getAsString());
      } else if (obj instanceof JsonObject) {
        bundle.putParcelable(key, toBundle(((JsonElement) obj).getAsJsonObject()));
      } else if (obj instanceof JsonArray && ((JsonArray) obj).size() > 0) {
        // Only arrays whose first element is an object become a Parcelable array
        if (Objects.requireNonNull(((JsonArray) obj).get(0)) instanceof JsonObject) {
          // The array keeps the source length. Items after the first that are not objects leave
          // null slots, so [{"a":1}, 5] becomes [Bundle{a="1"}, null].
          Parcelable[] parcelables = new Parcelable[((JsonArray) obj).size()];
          for (int i = 0; i < ((JsonArray) obj).size(); i++) {
            var item = Objects.requireNonNull(((JsonArray) obj).get(i));
            if (item instanceof JsonObject) {
              parcelables[i] = toBundle((JsonObject) item);
            }
          }
          bundle.putParcelableArray(key, parcelables);
        }
      }
    }
    return bundle;
  }

  @JavascriptInterface
  @Keep
  public void commit(Object arg, CompletionHandler<Object> handler) {
    if (arg instanceof JSONObject) {
      var data = (JSONObject) arg;
      // optString returns "" for missing keys, so absent fields are logged as empty strings rather
      // than null.
      var arg1 = data.optString("arg1");
      var arg2 = data.optString("arg2");
      var arg3 = data.optString("arg3");
      var arg4 = data.optString("arg4");
      var arg5 = data.optString("arg5");
      var jsonStr = data.optString("args");
      Map<String, Object> params = null;
      if (TextUtils.isEmpty(jsonStr) == false) {
        try {
          // 解析失敗或解析後是空字典時轉為字符串
          Gson gson = GsonUtils.getGson("LONG_OR_DOUBLE");
          if (gson == null) {
            gson = new GsonBuilder()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .create();
            GsonUtils.setGson("LONG_OR_DOUBLE", gson);
          }
          // On malformed JSON the exception is printed and params stays null, which routes to the
          // raw-string branch below.
          params = gson.fromJson(jsonStr, new TypeToken<Map<String, Object>>() {}.getType());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      // Both "{}" and unparsable text are sent as the unchanged args string in a single extra
      // field.
      if (params == null || params.isEmpty()) {
        var logger = SlsLogger.getInstance();
        logger.sendLog(logger.commitStore, arg1, arg2, arg3, arg4, arg5, jsonStr);
      } else {
        var logger = SlsLogger.getInstance();
        // Each map entry becomes one "key=value" element. For example, {"id":7,"tag":"x"} gives
        // "id=7" and "tag=x".
        String[] r = new String[params.size()];
        int i = 0;
        for (var entry : params.entrySet()) {
          ((String[])r)[i] = entry.getKey() + "=" + entry.getValue();
          i++;
        }
        logger.sendLog(logger.commitStore, arg1, arg2, arg3, arg4, arg5, (String[]) Arrays.copyOf((String[])r, ((String[])r).length));
      }
    }
    handler.a(JsResult.success());
  }

  /**
   * 指定數據的上傳
   */
  @JavascriptInterface
  @Keep
  public void commitGA(Object arg, CompletionHandler<Object> handler) {
    if (arg instanceof JSONObject) {
      var data = (JSONObject) arg;
      var category = data.optString("category");
      var action = data.optString("action");
      var label = data.optString("label");

      try {
        var logger = SlsLogger.getInstance();
        // The fourth and fifth fields are sent as null. Exceptions from the logger are printed and
        // do not stop the success reply.
        logger.sendLog(logger.analyticsStore, category, action, label, null, null);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    handler.a(JsResult.success());
  }

  /**
   * 使用FirebaseAnalytic类发送事件
   *
   */
  @JavascriptInterface
  @Keep
  public void commitGA4(Object arg, CompletionHandler<Object> handler) throws JSONException {
    // Google analytics 4 數據上傳
    if (arg instanceof JSONObject) {
      var data = (JSONObject) arg;
      var eventName = data.optString("eventName");
      var params = data.optJSONObject("params");
      // The org.json params are re-parsed through their string form into a Gson JsonObject so
      // toBundle can walk them. Missing params give a null bundle, so the event is logged without
      // parameters.
      var bundle = params != null ? toBundle(GsonUtils.fromJson(params.toString(), JsonObject.class)) : null;
      // Only checks that Analytics has an instance. A null throws before anything is logged, and
      // the handler is not reached.
      Objects.requireNonNull(Analytics.getInstance());
      FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(eventName, bundle);

      var logger = SlsLogger.getInstance();
      if (params != null) {
        // Values are rendered with their JSONObject string form. For example,
        // {"price":9.5,"tags":["a"]} gives "price=9.5" and "tags=[\"a\"]".
        String[] r = new String[params.length()];
        int i = 0;
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
          String key = keys.next();
          ((String[])r)[i] = key + "=" + params.get(key);
          i++;
        }
        logger.sendLog(logger.analyticsStore, eventName, null, null, null, null, (String[]) Arrays.copyOf((String[])r, ((String[])r).length));
      } else {
        logger.sendLog(logger.analyticsStore, eventName, null, null, null, null);
      }
    }
    handler.a(JsResult.success());
  }

  @NonNull
  @Override
  public String getLabel() {
    return "monitor";
  }
}
