// Stand-in for AgentWeb's web life cycle holder (com.just.agentweb): the web view paused, resumed and destroyed with the page.
package webcore;

import android.webkit.WebView;

public class FavoriteGuideBinding {
    public final WebView webView;

    public FavoriteGuideBinding(WebView webView) {
        this.webView = webView;
    }
}
