/*
 * Exposes one bridge call, under the label attribution, that hands the deep-link atToken kept by
 * DeepLinkManager to the web page. A null or empty token answers with the empty result. Otherwise
 * the token goes out inside a JSON object as a success result.
 */
package com.renlaro.android.hhostore.webview.jsapi

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import bridge.JsResult as ImageLoader
import contract.labels.Labeled
import app.deeplink.DeepLinkManager
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

class AttributionApi : Labeled {
    override fun getLabel(): String {
        return "attribution"
    }

    @JavascriptInterface
    @Keep
    fun getAtToken(arg: Any?, handler: CompletionHandler<Any>?) {
        if (DeepLinkManager.atToken.isNullOrEmpty()) {
            handler?.a(ImageLoader.emptyResult())
        } else {
            val result = JSONObject()
            // A failed put is only printed, and the success result is still sent with whatever the
            // object holds.
            try {
                result.put("atToken", DeepLinkManager.atToken)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            handler?.a(ImageLoader.successResult(result))
        }
    }
}
