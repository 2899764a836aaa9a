package com.renlaro.android.hhostore.webview.jsapi

import androidx.lifecycle.w_2

/**
 * A single app-wide object, so every sender and observer shares the one events stream.
 */
object JsEventBus {
    /*发射事件*/
    val events = w_2<JsEvent>()
}
