package logout

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.Utils

/** Run on the main thread when the session logs out: tells the pages through a local broadcast. */
enum class LogoutEvent : Runnable {
    LOGGED_OUT;

    override fun run() {
        LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(Intent("login_out"))
    }
}
