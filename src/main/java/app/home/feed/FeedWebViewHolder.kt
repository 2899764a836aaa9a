/*
 * Shows a feed item's web page in this holder's container. bind sizes the page URL to the pager,
 * takes a WebView from WebViewFactory, moves it into the container at full size and loads the URL.
 * Under MainActivity it also swaps in a fresh pageCounter observer on each bind.
 */
package app.home.feed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.feeds2.FeedActions
import app.web.WebViewFactory
import webcore.WebContentHolder
import fenvato.FenvaToFragment
import com.renlaro.android.hhostore.MainActivity
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem

/**
 * Feed view holder that shows a feed item's page in a WebView.
 */
class FeedWebViewHolder(
    @JvmField val pager: ViewPager2?,
    @JvmField val fragment: FenvaToFragment,
    itemView: View?
) : RecyclerView.ViewHolder(
    itemView!!
), PlaybackControl {
    @JvmField
    var container: ViewGroup? = null
    @JvmField
    var observer: Observer<Int>? = null

    init {
        // Looked up once here. bind dereferences it with !!, so the item layout must contain
        // webview_container.
        container = itemView!!.findViewById(R.id.webview_container)
    }

    override fun bind(item: FenvaToFeedItem) {
        val width = if (pager != null) pager.width else 0
        val height = if (pager != null) pager.height else 0
        val url = FeedActions.getH5Url(item, false, width, height)
        // An empty URL ends the bind before any WebView is made or observer registered, so the
        // container is left as it was.
        if (url.isEmpty()) {
            return
        }

        val content = WebViewFactory.createWebView(fragment, container!!, url, true, null).c
        if (content == null) return
        val webView = (content as WebContentHolder).webView
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.requestFocus()
        // A view can have only one parent, so the WebView is first detached from any earlier one.
        // Without this, addView would throw.
        val parent = webView.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(webView)
        }

        container?.addView(webView, LinearLayout.LayoutParams(-1, -1))
        if (url.isNotEmpty()) {
            webView.loadUrl(url)
        }

        if (fragment.activity is MainActivity) {
            // The old observer is removed before a new one is added, so each holder keeps at most
            // one on pageCounter.
            if (observer != null) {
                (fragment.activity as MainActivity).pageCounter.removeObserver(observer!!)
            }

            @Suppress("UNCHECKED_CAST")
            observer = ObserverAdapter(webView) as Observer<Int>
            val pageCounter = (fragment.activity as MainActivity).pageCounter
            val currentObserver: Observer<Int> = observer!!
            pageCounter.observe(fragment, currentObserver)
        }
    }

    override fun start() {
    }

    override fun pause() {
    }

    override fun release() {
    }

    companion object {
        const val DEFAULT_INT: Int = 0
    }
}
