package login

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.Utils

/** Run on the main thread when the session logs in: tells the pages through a local broadcast. */
enum class LoginEvent : Runnable {
    LOGGED_IN;

    override fun run() {
        LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(Intent("login_success"))
    }
}
