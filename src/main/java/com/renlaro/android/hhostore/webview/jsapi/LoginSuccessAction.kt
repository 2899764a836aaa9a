/*
 * After login, posts the page's user info as a "loginSuccess" JS event, broadcasts "login_success"
 * locally with isRegister, then answers the JS callback with ok().
 */
package com.renlaro.android.hhostore.webview.jsapi

import android.content.Intent
import com.blankj.utilcode.util.Utils
import lorredex.UserInfo
import bridge.JsResult.ok
import org.json.JSONObject

class LoginSuccessAction(
    val userInfoJS: Any,
    val isRegister: Boolean,
    val callback: wendu.dsbridge.CompletionHandler<Any>?,
) : (UserInfo?) -> Unit {

    override fun invoke(userInfo: UserInfo?) {
        // userInfoJS must be a JSONObject, or this cast throws.
        JsEventBus.post("loginSuccess", userInfoJS as JSONObject)
        val intent = Intent("login_success")
        intent.putExtra("isRegister", isRegister)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent)
        callback?.a(ok())
    }
}
