package com.renlaro.android.hhostore.webview.jsapi

import android.content.Intent
import com.blankj.utilcode.util.y_2
import lorredex.UserInfo
import jsresult.ok
import org.json.JSONObject

class LoginSuccessAction(
    val userInfoJS: Any,
    val isRegister: Boolean,
    val callback: wendu.dsbridge.a_2<Any>?,
) : (UserInfo?) -> Unit {

    override fun invoke(userInfo: UserInfo?) {
        // Throws ClassCastException unless userInfoJS is a JSONObject; the userInfo argument is
        // ignored.
        JsEventBus.post("loginSuccess", userInfoJS as JSONObject)
        val intent = Intent("login_success")
        // Receivers can tell a registration apart from a plain login.
        intent.putExtra("isRegister", isRegister)
        c1.a_2.a(y_2.a()).c(intent)
        callback?.a(ok())
    }
}
