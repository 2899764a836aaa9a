/*
 * Serves the login bridge calls from the web page and returns their outcomes through stored
 * CompletionHandler callbacks. Each JS-facing method only posts a runnable to the UI thread. The
 * login and logout methods hand this instance, the handler and an action code to
 * LoginActionRunnable, while the user-info calls go to JsInitRunnable or JsApiRunnable.
 * Construction registers the object with its PageHost as an activity-result listener. onResult
 * then routes request code 901 to the Google sign-in parser, 902 to the One Tap parser, 111 to the
 * LINE result, and every other code to the Facebook CallbackManager. googleCallback and
 * lineCallback are read only when a result arrives, so a result that comes in while the matching
 * callback is null reaches no one.
 */
package com.renlaro.android.hhostore.webview.jsapi

import app.tallara.SlsLogger
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import app.barcode.ApiUtils
import com.facebook.CallbackManager
import com.blankj.utilcode.util.ThreadUtils
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import com.linecorp.linesdk.LineApiResponseCode
import com.google.firebase.auth.FirebaseAuth
import com.renlaro.android.hhostore.R
import com.linecorp.linesdk.LineIdToken
import com.linecorp.linesdk.LineProfile
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult
import bridge.JsResult
import contract.labels.Labeled
import com.google.android.gms.auth.api.identity.SignInClient as OneTapClient
import app.jsbridge.JsApiRunnable
import app.jsbridge.JsInitRunnable
import com.google.android.gms.auth.api.identity.SignInClient as OneTapSignInClient
import org.json.JSONObject
import ui.fragment.PageHost
import signin.SignInHelper
import signin.SignInResult
import signinintent.SignInIntentFactory
import app.pageview.ClickTabStore
import wendu.dsbridge.CompletionHandler

/**
 * Constructing one registers it with pageHost, so results of activities started from pageHost's
 * fragment come back to onResult.
 */
class LoginApi(@JvmField val pageHost: PageHost): Labeled, PageHost.ActivityResultListener {

    /**
     * Handlers are held between starting an external login and receiving its activity result. Only
     * lineCallback is reset, after each LINE result, and the others are not cleared in this class.
     */
    @JvmField var lineCallback: CompletionHandler<Any>? = null
    @JvmField var facebookCallback: CompletionHandler<Any>? = null
    @JvmField var googleCallback: CompletionHandler<Any>? = null
    @JvmField var twitterCallback: CompletionHandler<Any>? = null

    /**
     * Read only by the One Tap result path, which reports an error instead of parsing the intent
     * while this is null.
     */
    @JvmField var oneTapClient: OneTapClient? = null
    /**
     * Receives each activity result whose request code is not 901, 902 or 111.
     */
    @JvmField var fallbackResultHandler : CallbackManager = CallbackManager.Factory.create()
    @JvmField var firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    init {
        /**
         * Adds a listener for activity results.
         * @param listener An instance of [PageHost.ActivityResultListener] to handle activity results.
         */
        pageHost.addResultListener(this)
    }
    override fun getLabel(): String {
        return "login"
    }

    @JavascriptInterface
    @Keep
    fun getUserInfo(arg: Any?, handler: CompletionHandler<Any>?) {
        // The bridge thread returns at once, and the handler is answered later by the runnable on
        // the UI thread.
        ThreadUtils.runOnUiThread(JsInitRunnable(handler, 1))

    }

    @JavascriptInterface
    @Keep
    fun updateUserInfo(arg: Any?, handler: CompletionHandler<Any>?) {
        ThreadUtils.runOnUiThread(JsInitRunnable(handler, 2))
    }

    @JavascriptInterface
    @Keep
    fun loginWithFacebook(arg: Any?, handler: CompletionHandler<Any>?) {
        // Each login method passes its own code (0, 2, 3 or 4, and logout passes 1) together with
        // this instance, so the runnable can reach the callbacks and pageHost.
        ThreadUtils.runOnUiThread(LoginActionRunnable(this, handler, 0))
    }

    @JavascriptInterface
    @Keep
    fun loginWithTwitter(arg: Any?, handler: CompletionHandler<Any>?) {
        ThreadUtils.runOnUiThread(LoginActionRunnable(this, handler, 2))
    }

    @JavascriptInterface
    @Keep
    fun loginWithLine(arg: Any?, handler: CompletionHandler<Any>?) {
        ThreadUtils.runOnUiThread(LoginActionRunnable(this, handler, 3))
    }

    @JavascriptInterface
    @Keep
    fun loginWithGoogle(arg: Any?, handler: CompletionHandler<Any>?) {
        ThreadUtils.runOnUiThread(LoginActionRunnable(this, handler, 4))
    }

    @JavascriptInterface
    @Keep
    fun logout(arg: Any?, handler: CompletionHandler<Any>?) {
        Log.i("LoginApi", "logout")
        ThreadUtils.runOnUiThread(LoginActionRunnable(this, handler, 1))
    }

    /**
     * For jsb function call invoker
     */
    @JavascriptInterface
    @Keep
    fun dispatchLoginSuccess(arg: Any?, handler: CompletionHandler<Any>?) {
        Log.i("LoginApi", "dispatchLoginSuccess")
        // Unlike the other methods, this one forwards arg to the runnable, with code 9.
        ThreadUtils.runOnUiThread(JsApiRunnable(arg, handler, 9))
    }

    /**
     * Logs a start event, builds Google sign-in options that ask for email, profile and an ID
     * token for the app's server client id, and launches the sign-in activity with request code
     * 901, which onResult routes to solveGoogleLoginResult.
     */
    fun startGoogleLogin(activity: Activity) {
        // Double-checked lazy creation of the shared SlsLogger. The same block is repeated before
        // each event is sent.
        if (SlsLogger.instance == null) {
            synchronized(SlsLogger::class.java) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = SlsLogger()
                }
            }
        }
        SlsLogger.instance!!.sendEvent("google_login", "start", "common")

        // Requests the email scope and an ID token for the server client
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        builder.requestEmail()
        builder.requestProfile()
        val serverClientId = activity.getString(R.string.google_server_client_id)
        // Fails fast when the google_server_client_id resource is empty.
        Preconditions.checkNotEmpty(serverClientId)
        // Builds once only to read back any server client id already present, so requestIdToken
        // cannot silently replace a different one.
        val previousClientId = builder.build().serverClientId
        Preconditions.checkArgument(previousClientId == null || previousClientId == serverClientId,
            "two different server client ids provided")
        builder.requestIdToken(serverClientId)
        val gso = builder.build()

        // Builds the sign-in intent for the client's sign-in mode
        val signInHelper = SignInHelper(activity, gso)
        val context = signInHelper.context
        val signInMode = signInHelper.getSignInMode()
        // modeIndex is signInMode minus 1. Mode 3 (index 2) builds the fallback intent with the
        // APPAUTH_SIGN_IN action, mode 4 (index 3) builds the plain intent, and every other
        // nonzero mode builds the intent with the NO_IMPL action.
        val modeIndex = signInMode - 1
        // A mode of 0 throws NullPointerException before any intent is built or launched.
        if (signInMode == 0) {
            throw NullPointerException()
        }
        val intent: Intent
        if (modeIndex != 2) {
            if (modeIndex != 3) {
                val options = signInHelper.apiOptions as GoogleSignInOptions
                SignInIntentFactory.logger.debug("getNoImplementationSignInIntent()")
                intent = SignInIntentFactory.create(context, options)
                intent.action = "com.google.android.gms.auth.NO_IMPL"
            } else {
                intent = SignInIntentFactory.create(context, signInHelper.apiOptions as GoogleSignInOptions)
            }
        } else {
            val options = signInHelper.apiOptions as GoogleSignInOptions
            SignInIntentFactory.logger.debug("getFallbackSignInIntent()")
            intent = SignInIntentFactory.create(context, options)
            intent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
        }
        signInHelper.afterSignInIntent()
        // Started from the fragment so that the result reaches this object through pageHost's
        // listener and the 901 branch of onResult.
        pageHost.getFragment().startActivityForResult(intent, 901)

    }

    /**
     * 处理google登录的回调
     */
    fun solveGoogleLoginResult(data: Intent?) {
        Log.i("LoginApi","solveGoogleLoginResult：$data")

        // Rebuilds the outcome from the intent extras. No intent gives an internal-error status.
        // An intent without an account keeps its googleSignInStatus extra, or falls back to
        // internal error. An account always means success, whatever status came with it.
        val signInResult: SignInResult
        if (data == null) {
            signInResult = SignInResult(null, Status.RESULT_INTERNAL_ERROR)
        } else {
            val status = data.getParcelableExtra<Status>("googleSignInStatus")
            val signedInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            if (signedInAccount == null) {
                signInResult = SignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
            } else {
                signInResult = SignInResult(signedInAccount, Status.RESULT_SUCCESS)
            }
        }
        val resultAccount = signInResult.account
        // Wraps the outcome in an already-completed Task, so getResult below either returns the
        // account or throws the ApiException made from the status, and the catch turns that into a
        // failure result.
        val task = if (signInResult.status.isSuccess && resultAccount != null) {
            Tasks.forResult(resultAccount)
        } else {
            Tasks.forException(ApiUtils.toApiException(signInResult.status))
        }
        try {
            val account = task.getResult(ApiException::class.java) as GoogleSignInAccount

            val userProfile = JSONObject()
            // JSONObject.put with a null value removes the key, so a missing name, token or email
            // also leaves its key out.
            userProfile.put("nick", account.displayName)
            // A missing photo leaves the avatar key out.
            userProfile.put("avatar", account.photoUrl?.toString())
            userProfile.put("idToken", account.idToken)
            userProfile.put("email", account.email)

            Log.i("LoginApi","solveGoogleLoginResultSuccess")
            if (SlsLogger.instance == null) {
                synchronized(SlsLogger::class.java) {
                    if (SlsLogger.instance == null) {
                        SlsLogger.instance = SlsLogger()
                    }
                }
            }
            SlsLogger.instance!!.sendEvent("google_login", "success", "common")
            // Resolves the pending JS call with nick, avatar, idToken and email. Nothing is sent
            // if googleCallback is null.
            googleCallback?.a(JsResult.successResult(userProfile))

        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("LoginApi","solveGoogleLoginResultError：${e.message}")
            // Any failure, including an unsuccessful sign-in status, reaches JS as a failure
            // result carrying the exception message.
            googleCallback?.a(JsResult.failureResult(e.message))
        }
    }


    /**
     * 处理google oneTap登录的回调
     */
    fun solveOneTapGoogleLoginResult(data: Intent?) {
        Log.i("LoginApi","solveGoogleLoginResult：$data")
       try {
           // Without a stored One Tap client no credential can be read, so the JS call gets an
           // error result rather than a failure result.
           if (oneTapClient == null) {
               googleCallback?.a(JsResult.errorResult("oneTapClient == null"))
           } else {
               // getSignInCredentialFromIntent throws ApiException when the intent holds no
               // credential, and the catch below handles that.
               val credential: SignInCredential = (oneTapClient!! as OneTapSignInClient).getSignInCredentialFromIntent(data)
               val userProfile = JSONObject()
               // Only the display name and the Google ID token are returned on this path, with no
               // avatar or email keys.
               userProfile.put("nick", credential.displayName)

               userProfile.put("idToken", credential.googleIdToken)
               Log.i("LoginApi","solveOneTapGoogleLoginResult success")
               if (SlsLogger.instance == null) {
                   synchronized(SlsLogger::class.java) {
                       if (SlsLogger.instance == null) {
                           SlsLogger.instance = SlsLogger()
                       }
                   }
               }
               SlsLogger.instance!!.sendEvent("google_login", "success", "on_tap")

               googleCallback?.a(JsResult.successResult(userProfile))
           }
       }catch (e:Exception){
           e.printStackTrace()
           // An ApiException with status code 16 also stores true under
           // user_refuse_google_one_tap_login in ClickTabStore. Any other exception only fails the
           // call.
           if (e is ApiException){
               if (e.statusCode == 16){
                   ClickTabStore.putBoolean("user_refuse_google_one_tap_login", true)
               }
           }
           Log.i("LoginApi","solveOneTapGoogleLoginResult：${e.message}")
           googleCallback?.a(JsResult.failureResult(e.message))

       }




    }

    /**
     * Dispatches on requestCode alone. resultCode is passed on only in the fallback branch, and
     * the 901, 902 and 111 branches read their outcome from the intent itself.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 901){//google 登录
            solveGoogleLoginResult(data)
        }else if (requestCode == 902){//google oneTap 登录
            solveOneTapGoogleLoginResult(data)
        }else if (requestCode == 111){
           try {
               // On success, nick and avatar come from the profile and idToken and email come from
               // the ID token, each only when present. A success can therefore carry an empty
               // object.
               val loginResult: LineLoginResult = LineLoginApi.getLoginResultFromIntent(data)
               if (loginResult.responseCode == LineApiResponseCode.SUCCESS) {
                   // LINE Login succeeded
                   // Getting the user profile
                   val userProfile: LineProfile? = loginResult.lineProfile
                   val idToken: LineIdToken? = loginResult.lineIdToken
                   val result = JSONObject()
                   if(userProfile != null) {
                       result.put("nick", userProfile.displayName)
                       result.put("avatar", userProfile.pictureUrl)
                   }
                   if(idToken != null) {
                       result.put("idToken", idToken.rawString)
                       result.put("email", idToken.email)
                   }
                   Log.i("LoginApi","solveLineLoginResult success")

                   lineCallback?.a(JsResult.successResult(result))

               }
               // LINE Login Failed
               else {
                   // A non-success response forwards the LINE response code name and the error
                   // message through lineErrorResult.
                   lineCallback?.a(JsResult.lineErrorResult(loginResult.responseCode.name, loginResult.errorData.message))
               }
           }catch (e:Exception){
               // Exceptions raised while reading the result become an error result with their
               // message, and finally still clears lineCallback.
               lineCallback?.a(JsResult.errorResult(e.message))
           }finally {
               //清理释放资源
               lineCallback=null
           }
        }
        else{
            // Results from the Facebook login flow, and any other unmatched codes, are handed to
            // the CallbackManager together with resultCode.
            fallbackResultHandler.onActivityResult(requestCode,resultCode,data)
        }
    }
}
