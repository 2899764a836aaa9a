// Stand-in for AgentWeb's web creator (com.just.agentweb): holds the web view it laid out.
package webcore;

import android.webkit.WebView;

public class WebContentHolder {
    public final WebView webView;

    public WebContentHolder(WebView webView) {
        this.webView = webView;
    }
}
