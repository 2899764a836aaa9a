/*
 * Passes each title the WebView reports to the fragment's setTitle when that fragment is an
 * AbsWebViewFragment; for any other fragment the title is dropped.
 */
package webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.webview.AbsWebViewFragment;
import ui.fragment.BaseFragment;

/**
 * Shows the page's title in the container's title bar.
 */
public class TitleChromeClient extends WebChromeClient {
    public final BaseFragment fragment;

    public TitleChromeClient(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (fragment instanceof AbsWebViewFragment) {
            ((AbsWebViewFragment) fragment).setTitle(title);
        }
    }
}
