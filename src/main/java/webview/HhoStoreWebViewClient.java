/*
 * Both shouldOverrideUrlLoading overloads feed one check: http, https and scheme-less URLs stay in
 * the WebView, and any other scheme goes to ActivityNavigator.openUrl with the fragment's
 * activity.
 */
package webview;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import navigation.ActivityNavigator;
import ui.fragment.BaseFragment;

/**
 * Keeps http(s) pages in the web view and hands every other link (the app's own scheme, market
 * links, ...) to the app's navigator.
 */
public class HhoStoreWebViewClient extends WebViewClient {
    public final BaseFragment fragment;

    public HhoStoreWebViewClient(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return overrideUrl(request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return overrideUrl(Uri.parse(url));
    }

    private boolean overrideUrl(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so the URL is left to the WebView.
        if (activity == null) {
            return false;
        }
        ActivityNavigator.getInstance().openUrl(activity, uri, false);
        // Returning true tells the WebView not to load the URL itself.
        return true;
    }
}
