package web

import android.content.Context
import android.webkit.WebView

/**
 * Loads feed pages ahead of time in off-screen web views, so their resources are cached when the
 * page is opened. The last few pages are kept; older ones are destroyed.
 */
object WebPreloader {
    private const val MAX_PAGES = 3
    private val pages = LinkedHashMap<String, WebView>()

    @JvmStatic
    fun preload(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty() || pages.containsKey(url)) return
        val webView = WebView(context.applicationContext)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.loadUrl(url)
        pages[url] = webView
        if (pages.size > MAX_PAGES) {
            val eldest = pages.keys.first()
            pages.remove(eldest)?.destroy()
        }
    }
}
