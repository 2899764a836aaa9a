/*
 * Builds a JavaScript-bridge web view inside a fragment and starts loading a URL in it.
 * createWebView fills a builder with the parent container, a new DWebView, a fixed set of API
 * objects followed by any caller-supplied ones, a web view client and a chrome client. It then
 * builds the instance and loads the URL with the extra-header map kept for that URL's origin. For
 * a non-empty URL it calls the page-load listener's onStart afterwards. The fragment must be
 * attached to an activity when this is called.
 */
package app.web;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import androidx.collection.ArrayMap;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.jsapi.HomeApi;
import com.renlaro.android.hhostore.webview.jsapi.AttributionApi;
import com.renlaro.android.hhostore.webview.jsapi.BasicsApi;
import com.renlaro.android.hhostore.webview.jsapi.ConfigApi;
import com.renlaro.android.hhostore.webview.jsapi.FacebookApi;
import com.renlaro.android.hhostore.webview.jsapi.ForwardingApi;
import com.renlaro.android.hhostore.webview.jsapi.JsApiFactory;
import com.renlaro.android.hhostore.webview.jsapi.LineApi;
import com.renlaro.android.hhostore.webview.jsapi.LoggerApi;
import com.renlaro.android.hhostore.webview.jsapi.LoginApi;
import com.renlaro.android.hhostore.webview.jsapi.MediaApi;
import com.renlaro.android.hhostore.webview.jsapi.MonitorApi;
import com.renlaro.android.hhostore.webview.jsapi.PreloadApi;
import com.renlaro.android.hhostore.webview.jsapi.RemoteApi;
import com.renlaro.android.hhostore.webview.jsapi.RequestApi;
import com.renlaro.android.hhostore.webview.jsapi.RoutingApi;
import com.renlaro.android.hhostore.webview.jsapi.SettingApi;
import com.renlaro.android.hhostore.webview.jsapi.TiktokApi;
import com.renlaro.android.hhostore.webview.jsapi.TwitterApi;
import com.renlaro.android.hhostore.webview.jsapi.UiApi;
import com.just.agentweb.AgentWeb;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import ui.fragment.BaseFragment;

import webloader.HeaderStore;
import webloader.HeaderUrlLoader;
import webloader.PageLoadListener;

import websettings.WebSettingsHolder;

import wendu.dsbridge.DWebView;

import webview.HhoStoreWebViewClient;
import webview.TitleChromeClient;

public class WebViewFactory {

  public static AgentWeb createWebView(
      BaseFragment fragment,
      ViewGroup viewGroup,
      String url,
      boolean fullScreen,
      List<JsApiFactory> jsApiFactories) {
    FragmentActivity activity = fragment.getActivity();
    // getActivity returns null once the fragment is detached, so an unattached fragment fails here
    // with NullPointerException before anything is built.
    Objects.requireNonNull(activity, "activity can not be null .");
    AgentWeb.AgentBuilder builder = new AgentWeb.AgentBuilder(activity, fragment);
    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the web view fills the container in both
    // directions.
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
    // Parent view and its layout params.
    builder.b = viewGroup;
    builder.d = layoutParams;
    AgentWeb.CommonBuilder bBuilder;
    // Both branches wrap the same builder; the non-full-screen branch only stores false instead of
    // true and sets the g and h values to -1.
    if (fullScreen) {
      builder.c = true;
      bBuilder = new AgentWeb.CommonBuilder(builder);
    } else {
      builder.c = false;
      builder.g = -1;
      builder.h = -1;
      bBuilder = new AgentWeb.CommonBuilder(builder);
    }
    // Error page layout and its refresh button.
    AgentWeb.AgentBuilder errorPageBuilder = bBuilder.a;
    errorPageBuilder.k = R.layout.hhostore_error_page;
    errorPageBuilder.l = R.id.error_page_refresh;
    // A fresh view is created on every call with the activity as context; the preloaded pool is
    // not used here.
    DWebView webView = new DWebView(fragment.getActivity());
    bBuilder.a.j = webView;
    // APIs are registered in this fixed order, and caller factories always come after the built-in
    // ones; UiApi reads the URL before it is added.
    bBuilder.a(new BasicsApi(fragment));
    bBuilder.a(new RoutingApi(fragment));
    UiApi uiApi = new UiApi(fragment);
    uiApi.applyQueryOptions(url);
    bBuilder.a(uiApi);
    bBuilder.a(new ForwardingApi(fragment));
    bBuilder.a(new RemoteApi());
    bBuilder.a(new LoginApi(fragment));
    bBuilder.a(new AttributionApi());
    bBuilder.a(new SettingApi(fragment));
    bBuilder.a(new PreloadApi(fragment));
    bBuilder.a(new LoggerApi());
    bBuilder.a(new MediaApi(fragment));
    bBuilder.a(new MonitorApi());
    bBuilder.a(new RequestApi(fragment));
    bBuilder.a(new ConfigApi());
    bBuilder.a(new FacebookApi(fragment));
    bBuilder.a(new TwitterApi(fragment));
    bBuilder.a(new LineApi(fragment));
    bBuilder.a(new TiktokApi(fragment));
    bBuilder.a(new HomeApi(fragment));
    // A null or empty list adds nothing; otherwise createApi is called once per factory, in list
    // order, with the same fragment.
    if (jsApiFactories != null && !jsApiFactories.isEmpty()) {
      for (int i = 0; i < jsApiFactories.size(); i++) {
        JsApiFactory jsApiFactory = jsApiFactories.get(i);
        bBuilder.a(jsApiFactory.createApi(fragment));
      }
    }
    HhoStoreWebViewClient webViewClient = new HhoStoreWebViewClient(fragment);
    bBuilder.a.e = webViewClient;
    TitleChromeClient chromeClient = new TitleChromeClient(fragment);
    AgentWeb.AgentBuilder b = bBuilder.a;
    b.f = chromeClient;
    // When m is 1, a missing container fails with NullPointerException here rather than later
    // during building.
    if (b.m == 1) {
      Objects.requireNonNull(b.b, "ViewGroup is null,Please check your parameters .");
    }
    AgentWeb.d_2 preAgentWeb = new AgentWeb.d_2(new AgentWeb(b, null));
    preAgentWeb.a();
    if (!preAgentWeb.b) {
      preAgentWeb.a();
    }
    AgentWeb ready = preAgentWeb.a;
    // The cast throws ClassCastException if the built instance holds a loader of another type.
    HeaderUrlLoader urlLoader = (HeaderUrlLoader) ready.q;
    HeaderStore headerStore = urlLoader.headerStore;
    // Extra headers are kept per origin (scheme://authority).
    String origin;
    if (TextUtils.isEmpty(url)) {
      origin = url;
    } else {
      origin = "";
      Uri uri = null;
      try {
        uri = Uri.parse(url);
      } catch (Throwable e) {
        e.printStackTrace();
      }
      if (uri != null
          && !TextUtils.isEmpty(uri.getScheme())
          && !TextUtils.isEmpty(uri.getAuthority())) {
        origin = uri.getScheme() + "://" + uri.getAuthority();
      }
    }
    Map<String, String> headers;
    // The map is created and stored on first use, so the same instance is handed to loadUrl and
    // shared by later loads of that origin.
    if (headerStore.headersByOrigin.get(origin) == null) {
      headers = new ArrayMap<>();
      headerStore.headersByOrigin.put(origin, headers);
    } else {
      headers = headerStore.headersByOrigin.get(origin);
    }
    urlLoader.loadUrl(url, headers);
    // onStart runs only for a non-empty URL and after loadUrl has been called; a missing settings
    // holder or listener skips it silently.
    if (!TextUtils.isEmpty(url)) {
      WebSettingsHolder webSettingsHolder = ready.f;
      if (webSettingsHolder != null) {
        PageLoadListener pageLoadListener = (PageLoadListener) webSettingsHolder.pageLoadListener;
        if (pageLoadListener != null) {
          pageLoadListener.onStart();
        }
      }
    }
    return ready;
  }


}
