/*
 * Bridge method under the label "config" that hands the current remote config to the page.
 * getRemoteConfig takes the latest value held by the config LiveData, serializes it with Gson and
 * parses that back into a JSONObject. When no value is loaded yet or the JSON cannot be parsed,
 * the callback gets an empty result instead.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.GsonUtils;
import com.renlaro.android.hhostore.config.IConfigService;
import com.renlaro.android.hhostore.config.RemoteConfigManager;

import contract.labels.Labeled;
import bridge.JsResult;
import wendu.dsbridge.CompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置相关，远端配置
 */
public class ConfigApi implements Labeled {
    @JavascriptInterface @Keep
    public void getRemoteConfig(Object argObj, CompletionHandler<Object> callback) {
        IConfigService.ConfigResult apiResult = (IConfigService.ConfigResult) RemoteConfigManager.getInstance().getConfigLiveData().getValue();
        // Nothing is done when no callback is given.
        if (callback != null) {
            if (apiResult != null) {
                try {
                    JSONObject jsonObj = new JSONObject(GsonUtils.toJson(apiResult));
                    callback.a(JsResult.withData(jsonObj));
                } catch (JSONException e) {
                    callback.a(JsResult.empty());
                }
            } else {
                callback.a(JsResult.empty());
            }
        }
    }

    @Override
    public String getLabel() {
        return "config";
    }
}
