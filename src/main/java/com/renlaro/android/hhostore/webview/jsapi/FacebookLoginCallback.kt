package com.renlaro.android.hhostore.webview.jsapi

import android.util.Log
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.login.p_2
import com.facebook.login.q_2
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthCredential
import app.callback.i_2
import g8.o_2
import g8.s_2
import g8.t_2
import jsresult.fail
import jsresult.success
import org.json.JSONObject

/**
 * Every outcome ends with the same p_2 call on fallbackResultHandler.
 */
class FacebookLoginCallback(val loginApi: LoginApi) : i_2<q_2> {

    override fun a() {
        Log.i("LoginApi", "facebook: onCancel")
        val jsonObject = JSONObject()
        // A cancel is reported as success with isCancel true, not as a failure.
        jsonObject.put("isCancel", true)
        loginApi.facebookCallback?.a(success(jsonObject))
        loginApi.facebookCallback = null
        p_2.b.a().c(loginApi.fallbackResultHandler)
    }

    override fun b(result: q_2) {
        Log.i("LoginApi", "facebook: onSuccess")
        // The Facebook callback stays set here; LoginCallback.m answers and clears it.
        loginApi.handleFacebookAccessToken(result.a)
        p_2.b.a().c(loginApi.fallbackResultHandler)
    }

    override fun c(e: FacebookException) {
        Log.i("LoginApi", "facebook: error$e")
        loginApi.facebookCallback?.a(fail())
        loginApi.facebookCallback = null
        p_2.b.a().c(loginApi.fallbackResultHandler)
    }

    private fun LoginApi.handleFacebookAccessToken(token: AccessToken) {
        Log.d("LoginApi", "handleFacebookAccessToken:$token")
        val credential = FacebookAuthCredential(token.V)
        val auth = firebaseAuth.a(credential)
        val activity = host.getFragment().C0()
        // Any non-zero kind works; only m is reached through this listener.
        val callback = LoginCallback(this, 3)
        val task = auth as t_2<AuthResult>
        // attach the completion listener to the sign-in task for this activity
        val listener = o_2(g8.i_2.a, callback as g8.c_2<AuthResult>)
        task.b.e(listener)
        s_2.i(activity).j(listener)
        task.y()
    }
}
