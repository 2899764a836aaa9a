package app.jsbridge

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import bridge.JsResult
import com.blankj.utilcode.util.Utils
import com.renlaro.android.hhostore.webview.jsapi.SignInCompleteAction
import org.json.JSONObject
import session.AuthSession
import wendu.dsbridge.CompletionHandler

/**
 * Page requests about the signed-in user and the cart, run on the main thread. code 0 refreshes
 * the cart badge, 1 answers the current login, 2 refreshes the user info and answers once done.
 */
class JsInitRunnable(
    private val callback: CompletionHandler<Any>?,
    private val code: Int,
) : Runnable {

    override fun run() {
        when (code) {
            0 -> {
                LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(Intent("home_update_cart"))
                callback?.a(JsResult.success())
            }
            1 -> {
                // Signed out, the page gets no user.
                if (!AuthSession.isLoggedIn()) {
                    callback?.a(JsResult.emptyResult())
                    return
                }
                val user = JSONObject()
                user.put("userId", AuthSession.getUid2())
                user.put("token", AuthSession.getToken2())
                user.put("photo", AuthSession.photoUrl)
                callback?.a(JsResult.success(user))
            }
            else -> AuthSession.updateUserInfo(SignInCompleteAction(callback))
        }
    }
}
