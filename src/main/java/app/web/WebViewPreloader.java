/*
 * Idle handler that grows a pool of soft-referenced DWebViews, built on the application context so
 * cached views hold no activity. Softly reachable views can be cleared by the garbage collector
 * under memory pressure, which lowers the pool size.
 */
package app.web;

import android.content.Context;
import android.os.MessageQueue;
import android.util.Log;

import com.renlaro.android.hhostore.HHOStoreApplication;

import java.lang.ref.SoftReference;

import wendu.dsbridge.DWebView;

public final class WebViewPreloader implements MessageQueue.IdleHandler {

  public static final WebViewPreloader INSTANCE = new WebViewPreloader();

  // Adds one cached WebView while the pool is not full; returning false removes this handler.
  @Override
  public final boolean queueIdle() {
    Log.d("WebViewPreLoadManager", "createWebview cacheWebs " + WebViewPreloadManager.cacheWebs.size() + " size " + WebViewPreloadManager.sSIZE);
    if (WebViewPreloadManager.cacheWebs.size() < WebViewPreloadManager.sSIZE) {
      // With no application context, this idle pass adds no view.
      Context applicationContext = HHOStoreApplication.instance.getApplicationContext();
      if(applicationContext != null){
        DWebView webView = new DWebView(applicationContext);
        WebViewPreloadManager.cacheWebs.add(new SoftReference<>(webView));
      }
    }
    return false;
  }
}
