/*
 * Answers the remote-label bridge call that reads one remote config value by key and returns it to
 * JS as an object mapping that key to its value. An argument that is not a JSONObject gets a
 * success result holding an empty object.
 */
package com.renlaro.android.hhostore.webview.jsapi

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import bridge.JsResult as ImageLoader
import contract.labels.Labeled
import org.json.JSONObject
import remoteconfig.RemoteConfigManager
import wendu.dsbridge.CompletionHandler

class RemoteApi : Labeled {
    override fun getLabel(): String {
        return "remote"
    }

    @JavascriptInterface
    @Keep
    fun dictionaryConfigForKey(arg: Any?, handler: CompletionHandler<Any>?) {
        //arg:{ key:'key'}
        //return :{key:value}
        val remoteConfigResult = JSONObject()
        if (arg is JSONObject) {
            // optString turns a missing key into an empty string instead of failing, and the
            // lookup defaults to an empty string too.
            val remoteConfigKey = arg.optString("key")
            val remoteConfigValue = RemoteConfigManager.getValue(remoteConfigKey, "")
            remoteConfigResult.put(remoteConfigKey, remoteConfigValue as String)
        }
        handler?.a(ImageLoader.successResult(remoteConfigResult))
    }
}
