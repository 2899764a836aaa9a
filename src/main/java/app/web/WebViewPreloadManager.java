package app.web;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * Pool of web views made ahead of use by WebViewPreloader; soft references let memory pressure
 * reclaim them.
 */
public final class WebViewPreloadManager {

    public static final int sSIZE = 1;

    public static final List<SoftReference<DWebView>> cacheWebs = new ArrayList<>();

    private WebViewPreloadManager() {
    }
}
