/*
 * One class serves three sign-in flows. For kind 0, onSuccess reads the Twitter AuthResult's OAuth
 * credential and user fields and sends them through twitterCallback. For any other kind, it treats
 * the result as a Google One Tap BeginSignInResult and launches its intent sender on the page's
 * fragment. onFailure always reports to twitterCallback. onComplete handles the Firebase sign-in
 * task used by the Facebook flow and answers facebookCallback.
 */
package com.renlaro.android.hhostore.webview.jsapi

import android.content.IntentSender
import android.util.Log
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthCredential
import env.DeviceInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import bridge.JsResult.error
import bridge.JsResult.fail
import bridge.JsResult.success
import org.json.JSONObject

class LoginCallback(
    val api: LoginApi,
    val kind: Int,       //0: Twitter sign-in result, any other value: Google One Tap result
) : OnSuccessListener<Any>, OnFailureListener, OnCompleteListener<Any> {

    override fun onSuccess(any: Any) {
        when (kind) {
            0 -> {
                // kind must match the listener's task, because these casts throw
                // ClassCastException on any other result type.
                val authResult = any as AuthResult
                val credential = authResult.credential as OAuthCredential
                val token = credential.idToken
                val accessToken = (authResult.credential as OAuthCredential).accessToken
                val tokenSecret = (authResult.credential as OAuthCredential).secret
                val userName = authResult.additionalUserInfo?.username
                val profile = authResult.additionalUserInfo?.profile
                val photoUrl = authResult.user?.photoUrl
                val email = authResult.user?.email
                val uid = authResult.user?.uid
                // Sensitive values are logged as "***" when present and as "null" when absent.
                Log.i("LoginApi","loginWithTwitter:token:${token?.let { "***" }}")
                Log.i("LoginApi","loginWithTwitter:accessToken:${accessToken?.let { "***" }}")
                Log.i("LoginApi","loginWithTwitter:tokenSecret:${tokenSecret?.let { "***" }}")
                Log.i("LoginApi","loginWithTwitter:userName:$userName")
                Log.i("LoginApi","loginWithTwitter:profile:${profile?.let { "***" }}")
                Log.i("LoginApi","loginWithTwitter:photoUrl:$photoUrl")
                Log.i("LoginApi","loginWithTwitter:email:${email?.let { "***" }}")
                Log.i("LoginApi","loginWithTwitter:uid:$uid")
                // org.json's put with a null value leaves the key out, so for example a user with
                // no email gets a JSON reply without an "email" key.
                val jsonObject = JSONObject()
                jsonObject.put("authToken", accessToken)
                jsonObject.put("authTokenSecret", tokenSecret)
                jsonObject.put("sub", uid)
                jsonObject.put("name", userName)
                jsonObject.put("picture", photoUrl)
                jsonObject.put("email", email)
                // deviceId comes from DeviceInfo, not from the Twitter result.
                jsonObject.put("deviceId", DeviceInfo.deviceId)
                api.twitterCallback?.a(success(jsonObject))
            }
            else -> {
                // Any kind other than 0, including 3, lands here if onSuccess is called.
                val signInResult = any as BeginSignInResult
                try {
                    Log.e("LoginApi","oneTapLoginWithGoogle：addOnSuccessListener: $signInResult")
                    // 902: request code of the One Tap sign-in intent
                    api.pageHost.getFragment().startIntentSenderForResult(signInResult.pendingIntent.intentSender,902,null,0,0,0,null)
                } catch (e: IntentSender.SendIntentException) {
                    Log.e("LoginApi","oneTapLoginWithGoogle：Couldn't start One Tap UI: ${e.localizedMessage}")
                    // A failure to start the One Tap UI is reported through googleCallback, not
                    // twitterCallback.
                    api.googleCallback?.a(error(e.message))
                }
            }
        }

    }

    override fun onFailure(e: Exception) {
        Log.i("LoginApi","loginWithTwitter: error $e")
        // This goes to twitterCallback whatever kind the instance was built with.
        api.twitterCallback?.a(error(e.message))
    }

    override fun onComplete(task: Task<Any>) {
        Log.d("LoginApi","signInWithCredential,isSuccessful:${task.isSuccessful}")
        if (!task.isSuccessful) {
            Log.w("LoginApi", "signInWithCredential:failure", task.exception)
            api.facebookCallback?.a(fail())
        } else {
            // The callback is captured first because the token listener runs later, after
            // facebookCallback has been set to null below.
            val callback = api.facebookCallback
            // If currentUser is null, no reply is sent. getIdToken(false) returns the cached token
            // while it is still valid.
            api.firebaseAuth.currentUser?.let { user ->
                user.getIdToken(false).addOnCompleteListener { tokenTask ->
                    val idToken = if (tokenTask.isSuccessful) tokenTask.result?.token else null
                    Log.d("LoginApi","signInWithCredential,user:${idToken?.let { "***" }}")
                    // If the token fetch fails or yields no token, nothing is sent.
                    idToken?.let { token ->
                        val jsonObject = JSONObject()
                        jsonObject.put("idToken", token)
                        callback?.a(success(jsonObject))
                    }
                }
            }
            api.facebookCallback = null
        }
    }


}
