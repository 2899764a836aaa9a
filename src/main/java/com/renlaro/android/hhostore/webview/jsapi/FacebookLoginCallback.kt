/*
 * Forwards the outcome of a Facebook login to the page through LoginApi. Cancel and error answer
 * loginApi.facebookCallback at once and then clear it. Success trades the Facebook access token
 * for a Firebase credential and signs in, leaving the reply to a LoginCallback that listens on the
 * sign-in task. Each of the three outcomes ends by unregistering loginApi.fallbackResultHandler
 * from LoginManager.
 */
package com.renlaro.android.hhostore.webview.jsapi

import android.util.Log
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthCredential
import com.google.android.gms.tasks.OnCompleteListener
import bridge.JsResult.fail
import bridge.JsResult.success
import org.json.JSONObject

class FacebookLoginCallback(val loginApi: LoginApi) : FacebookCallback<LoginResult> {

    override fun onCancel() {
        Log.i("LoginApi", "facebook: onCancel")
        val jsonObject = JSONObject()
        // A cancel is sent as success with isCancel true, while an error is sent as fail(), so the
        // page can tell them apart.
        jsonObject.put("isCancel", true)
        loginApi.facebookCallback?.a(success(jsonObject))
        loginApi.facebookCallback = null
        LoginManager.getInstance().unregisterCallback(loginApi.fallbackResultHandler)
    }

    override fun onSuccess(result: LoginResult) {
        Log.i("LoginApi", "facebook: onSuccess")
        // facebookCallback stays set here because LoginCallback.onComplete answers and clears it
        // once Firebase sign-in finishes.
        loginApi.handleFacebookAccessToken(result.accessToken)
        LoginManager.getInstance().unregisterCallback(loginApi.fallbackResultHandler)
    }

    override fun onError(e: FacebookException) {
        Log.i("LoginApi", "facebook: error$e")
        loginApi.facebookCallback?.a(fail())
        loginApi.facebookCallback = null
        LoginManager.getInstance().unregisterCallback(loginApi.fallbackResultHandler)
    }

    private fun LoginApi.handleFacebookAccessToken(token: AccessToken) {
        Log.d("LoginApi", "handleFacebookAccessToken:$token")
        val credential = FacebookAuthCredential(token.token)
        val auth = firebaseAuth.signInWithCredential(credential)
        val activity = pageHost.getFragment().requireActivity()
        // Only onComplete is reached through this listener, and onComplete does not read kind.
        val callback = LoginCallback(this, 3)
        val task = auth
        // attach the completion listener to the sign-in task for this activity
        val listener = callback as OnCompleteListener<AuthResult>
        task.addOnCompleteListener(activity, listener)
    }
}
