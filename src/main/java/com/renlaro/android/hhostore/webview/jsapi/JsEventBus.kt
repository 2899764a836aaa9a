/*
 * Broadcasts named JSON events to every observer of one shared LiveData.
 */
package com.renlaro.android.hhostore.webview.jsapi

import androidx.lifecycle.MutableLiveData
import org.json.JSONObject

object JsEventBus {
    /*发射事件*/
    @JvmField
    val events = MutableLiveData<JsEvent>()

    fun post(eventName: String, data: JSONObject) {
        // postValue may be called from any thread and delivers on the main thread, but only the
        // latest of several posts made before delivery reaches observers.
        events.postValue(JsEvent(eventName, data))
    }
}
