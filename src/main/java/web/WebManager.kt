package web

import android.os.Looper
import app.web.WebViewPreloader

object WebManager {
    /** 1 once a WebView was created in this process, so the system WebView provider is loaded. */
    @JvmField
    var webViewState = 0

    /** From now on the main thread's idle time fills the WebView pool. */
    @JvmStatic
    fun onWebViewCreated() {
        Looper.getMainLooper().queue.addIdleHandler(WebViewPreloader.INSTANCE)
    }
}
