package app.jsbridge

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.rating.CommendTools
import bridge.JsResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.renlaro.android.hhostore.webview.jsapi.JsEventBus
import com.renlaro.android.hhostore.webview.jsapi.LoginSuccessAction
import org.json.JSONObject
import session.AuthSession
import wendu.dsbridge.CompletionHandler

/**
 * A page's notice that data it owns changed, run on the main thread. code picks the action: the
 * native screens that show the data get a local broadcast, and notices only web pages show are
 * passed to the open pages as a JS event. 9 is the login-success dispatch.
 */
class JsApiRunnable(
    private val req: Any?,
    private val callback: CompletionHandler<Any>?,
    private val code: Int,
) : Runnable {

    override fun run() {
        val data = req as? JSONObject ?: JSONObject()
        when (code) {
            1 -> broadcast(Intent("home_update_badge")
                .putExtra("type", data.optString("type"))
                .putExtra("number", data.optInt("number"))
                .putExtra("text", data.optString("text")))
            3 -> broadcast(Intent("pay_success"))
            4 -> broadcast(Intent("update_funny_creator_state").putExtra("creatorId", data.optString("creatorId")))
            6 -> broadcast(Intent("refresh_feeds_by_jsapi")
                .putExtra("itemId", data.optString("itemId"))
                .putExtra("channel", data.optString("channel")))
            7 -> CommendTools.requestReview(ActivityUtils.getTopActivity())
            9 -> {
                // The reply goes out once the user info has been refreshed.
                AuthSession.updateUserInfo(LoginSuccessAction(data, data.optBoolean("isRegister"), callback))
                return
            }
            else -> JsEventBus.post(EVENTS[code] ?: return reply(JsResult.invalidParams()), data)
        }
        reply(JsResult.success())
    }

    private fun broadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent)
    }

    private fun reply(result: JSONObject) {
        callback?.a(result)
    }

    companion object {
        private val EVENTS = mapOf(
            0 to "updateAngelUserIntroduce",
            2 to "onCommentRemoved",
            5 to "updateQAInfo",
            8 to "onCommentAdded",
        )
    }
}
