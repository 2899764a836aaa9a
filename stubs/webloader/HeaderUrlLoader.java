// Stand-in for AgentWeb's url loader (com.just.agentweb): loads a url into the web view with extra headers.
package webloader;

import android.webkit.WebView;

import java.util.Map;

public class HeaderUrlLoader {
    public final WebView webView;
    public final HeaderStore headerStore;

    public HeaderUrlLoader(WebView webView, HeaderStore headerStore) {
        this.webView = webView;
        this.headerStore = headerStore;
    }

    public void loadUrl(String url, Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }
}
