/*
 * Pairs an event name with its JSON payload for delivery through JsEventBus.
 */
package com.renlaro.android.hhostore.webview.jsapi

import org.json.JSONObject

data class JsEvent(val eventName: String, val data: JSONObject)
