/*
 * Hosts a web page whose address comes from the "url" argument, with subclasses supplying the
 * views around it. onCreate builds the root view and web container through the abstract hooks,
 * creates agentWeb through WebViewFactory and takes the WebView from it. It then registers an
 * app-status listener, a local broadcast receiver for "js_event" and "js_on_page_finish_event",
 * and three observers; each of them pushes state to the page through DWebView.callHandler.
 * onDestroy undoes the registrations, tears the WebView down and broadcasts a page-finish event
 * with this page's url. Resume and pause, page visibility, back presses and volume keys are also
 * forwarded to named JS handlers.
 */
package app.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blankj.utilcode.util.Utils;
import com.renlaro.android.hhostore.MainActivity;
import com.renlaro.android.hhostore.webview.jsapi.JsEventBus;
import com.renlaro.android.hhostore.webview.jsapi.JsApiFactory;

import app.feedback.SoundSettings;
import app.home.feed.ObserverAdapter;
import app.mlkit.ValuePair;
import app.tallara.SlsLogger;
import app.web.WebViewFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.DebugLogger;
import ui.fragment.BaseFragment;

import java.util.List;

import org.json.JSONObject;

import webcore.BackPressHandler;
import webcore.FavoriteGuideBinding;
import webcore.VideoPageHolder;
import webcore.WebContentHolder;
import webcore.WebUiController;

import wendu.dsbridge.DWebView;

/**
 * WebView容器类
 * 用于处理url地址为webview 页面
 */
public abstract class AbsWebViewFragment extends BaseFragment {

    /**
     * Assigned only in the static block below, where it gets 0.
     */
    public static final int FLAGS;

    static {
        FLAGS = 0;
    }

    /**
     * Leaves arguments and jsApiExtensions unset; the constructor taking a Bundle is the one that
     * supplies the url read by onCreate, onDestroy and shouldSkipPageView.
     */
    public AbsWebViewFragment(){
    }

    /**
     * 是否拦截返回键
     */
    public boolean backInterceptEnabled;
    /**
     * 页面参数
     */
    public Bundle arguments;
    /**
     * Extra JS API factories passed to WebViewFactory.createWebView in onCreate; null when the
     * "extension_js_api" entry is absent or reading it threw.
     */
    public List<JsApiFactory> jsApiExtensions;

    /**
     * Built once in onCreate and returned unchanged from onCreateView; hideContent and showContent
     * hand it to getContentView.
     */
    public View rootView;

    /**
     * Non-null exactly while registered with LocalBroadcastManager; onCreate sets it and onDestroy
     * unregisters and clears it.
     */
    public BroadcastReceiver jsEventReceiver;
    /**
     * Non-null exactly while registered through AppUtils; onCreate sets it and onDestroy
     * unregisters and clears it.
     */
    public Utils.OnAppStatusChangedListener lifecycleListener;

    /**
     * 创建一个新的 AbsWebViewFragment
     */
    public AbsWebViewFragment(Activity activity, Bundle arguments) {
        // arguments must be non-null; its "url" string is parsed here for the base class and read
        // again in several methods below.
        super(activity, Uri.parse(arguments.getString("url")), 0);
        this.arguments = arguments;
        try {
            // The cast is unchecked, so any failure here is only printed and jsApiExtensions stays
            // null, which is then passed on to createWebView.
            jsApiExtensions = (List<JsApiFactory>) arguments.getSerializable("extension_js_api");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Immutable entry handed to setMenuItems; only the four strings are kept from the constructor
     * arguments.
     */
    public static class MenuItem2 {
        public final String name;
        public final String link;
        public final String icon;
        public final String iconUrl;

        public MenuItem2(String name, String link, String icon, String iconUrl, int flags) {
            this.name = name;
            this.link = link;
            this.icon = icon;
            this.iconUrl = iconUrl;
        }
    }


    /**
     * 子类重写这个方法 创建rootView
     */
    public abstract View createRootView();

    /**
     * 子类重写这个方法 获取内容容器ViewGroup
     */
    public abstract ViewGroup createWebContainer(View rootView);
    /**
     * Returns the view that hideContent and showContent toggle; when it returns null both methods
     * do nothing.
     */
    public abstract View getContentView(View rootView);
    public abstract void onSizeChanged(int old_w, int old_h);
    /**
     * Called from onCreate only when agentWeb.c is non-null, after mixed content mode and initial
     * focus have been set.
     */
    public abstract void onWebViewReady(WebView webView);
    public abstract void setMenuItems(List<MenuItem2> menuItems);
    public abstract void setTitle(String title);
    public abstract void setBackIconHidden(boolean hidden);

    /**
     * 隐藏内容区域View
     */
    public void hideContent() {
        // GONE rather than INVISIBLE, so the content also stops taking layout space until
        // showContent sets it VISIBLE again.
        View contentView = this.getContentView(rootView);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示内容区域
     */
    public void showContent() {
        View contentView = this.getContentView(rootView);
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created in onCreate; its fields c, r, j, w and s are read directly by the methods below.
     */
    public com.just.agentweb.AgentWeb agentWeb;
    /**
     * Taken from agentWeb.c in onCreate and null otherwise; every JS forwarding path checks for
     * DWebView first, so a null view means the page gets no events.
     */
    public WebView webView;
    /**
     * Wall-clock milliseconds recorded once the web view and its hooks are set up in onCreate.
     */
    public long createTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check makes the whole setup run once per instance, so receivers and observers
        // are not registered twice if onCreate runs again.
        if (rootView == null) {
            rootView = createRootView();
            ViewGroup webContainer = createWebContainer(rootView);
            agentWeb = WebViewFactory.createWebView(this, webContainer, this.arguments.getString("url"), true, jsApiExtensions);
            Log.d("AbsWebViewFragment","onCreate----"+this.arguments.getString("url"));
            if (this.agentWeb.c != null) {
                webView = ((WebContentHolder) this.agentWeb.c).webView;
                // Compatibility mode lets an https page load some http subresources, following the
                // WebView's browser-like mixed content rules.
                if (webView.getSettings() != null) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                // Only the visibility at creation time is handled here; later changes reach the
                // view through setUserVisible.
                if (userVisible) {
                    webView.requestFocus();
                }
                onWebViewReady(webView);
            }
            createTime = System.currentTimeMillis();
            if (this.lifecycleListener == null) {
                WebLifecycleForwarder forwarder = new WebLifecycleForwarder(this);
                this.lifecycleListener = forwarder;
                com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(forwarder);
            }
            if (this.jsEventReceiver == null) {
                this.jsEventReceiver = new WebEventReceiver(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction("js_event");
                filter.addAction("js_on_page_finish_event");
                // Registered on the application's LocalBroadcastManager, the same instance
                // onDestroy uses to unregister it.
                LocalBroadcastManager.getInstance(Utils.getApp()).registerReceiver(this.jsEventReceiver, filter);
            }

            // These observers, including the mute and keyboard ones below, are bound to this
            // fragment as lifecycle owner and are not removed in onDestroy the way the receiver
            // and listener are; the keyboard one is added only when hosted by MainActivity.
            JsEventBus.events.observe(this, new ObserverAdapter(this));
            // 静音按钮 观察这个属性
            SoundSettings.muteState.observe(this, new MuteStatusObserver(this));
            //键盘高度变化，通知网页
            if (this.activity instanceof MainActivity) {
                ((MainActivity)this.activity).pageCounter.observe(this, new KeyboardHeightObserver(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the page-finish broadcast further down, so that
        // event reaches the other open pages and not this one.
        if (this.jsEventReceiver != null) {
            LocalBroadcastManager.getInstance(Utils.getApp()).unregisterReceiver(this.jsEventReceiver);
            this.jsEventReceiver = null;
        }
        if (this.lifecycleListener != null) {
            com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(this.lifecycleListener);
            this.lifecycleListener = null;
        }
        //视图销毁的时候记得将webview从父容器中移除
        if (this.agentWeb != null) {
            // Teardown uses the WebView held by agentWeb.r, cast to FavoriteGuideBinding, and is
            // skipped entirely when r is null.
            if (this.agentWeb.r != null) {
                FavoriteGuideBinding binding = (FavoriteGuideBinding) this.agentWeb.r;
                if (binding.webView != null) {
                    // pauseTimers in onPause acts on every WebView in the process, so timers are
                    // resumed here to keep other web pages running after this one is destroyed.
                    binding.webView.resumeTimers();
                }
                WebView view = binding.webView;
                // WebView calls must run on the main thread; off it, the view is left as is.
                if (view != null && Looper.myLooper() == Looper.getMainLooper()) {
                    // Loading a blank page first drops the current content before loading stops
                    // and the view is destroyed.
                    view.loadUrl("about:blank");
                    view.stopLoading();
                    if (view.getHandler() != null) {
                        view.getHandler().removeCallbacksAndMessages(null);
                    }
                    view.removeAllViews();
                    // Detached from its parent before destroy, as WebView.destroy expects a view
                    // already out of the view hierarchy.
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                    // Clearing the clients and tag drops the view's references to callbacks before
                    // destroy.
                    view.setWebChromeClient(null);
                    view.setWebViewClient(null);
                    view.setTag(null);
                    view.clearHistory();
                    view.destroy();
                }
            }
        }
        // Sends {"url": this page's url} as "js_on_page_finish_event"; each other WebEventReceiver
        // still registered forwards it to its page as onPageFinish. A JSON failure is printed and
        // does not stop super.onDestroy.
        try {
            JSONObject body = new JSONObject();
            body.put("url", this.arguments.getString("url"));
            Intent intent = new Intent();
            intent.setAction("js_on_page_finish_event");
            intent.putExtra("data", body.toString());
            LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No inflation here; the view built in onCreate is returned on every call.
        return this.rootView;
    }

    @Override
    public void onPageShown() {
        // Visibility changes reach the page only through a DWebView; with any other view, or none,
        // nothing is sent.
        if (this.webView instanceof DWebView) {
            DWebView webView = (DWebView) this.webView;
            webView.callHandler("onPageResume", new Object[0]);
        }
    }

    @Override
    public void onPageHidden() {
        if (this.webView instanceof DWebView) {
            DWebView webView = (DWebView) this.webView;
            webView.callHandler("onPagePause", new Object[0]);
        }
    }

    @Override
    public boolean shouldSkipPageView() {
        // Returns true in every case, after logging the url and sending an "event_page_view" event
        // with web_url set to it.
        DebugLogger.e("[PageView] " + this.arguments.getString("url"));
        SlsLogger.getInstance()
                .sendEvent("event_page_view", getClass().getName(), null, "web_url=" + this.arguments.getString("url"));
        return true;
    }

    /**
     * 拦截重复链接
     */
    @Override
    public boolean interceptPageEvent(String targetUrl) {
        if (this.webView != null) {
            try {
                Uri newURI = Uri.parse(targetUrl);
                Uri oldURI = Uri.parse(this.webView.getUrl());
                if (!TextUtils.equals(oldURI.getScheme(), newURI.getScheme())) {
                    return false;
                }
                if (!TextUtils.equals(oldURI.getHost(), newURI.getHost())) {
                    return false;
                }
                // getPort returns -1 when no port is given, so two urls without ports compare
                // equal.
                if (oldURI.getPort() != newURI.getPort()) {
                    return false;
                }
                if (!TextUtils.equals(oldURI.getPath(), newURI.getPath())) {
                    return false;
                }
                for (String key : newURI.getQueryParameterNames()) {
                    if (!TextUtils.equals(oldURI.getQueryParameter(key), newURI.getQueryParameter(key))) {
                        return false;
                    }
                }
                return true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void setUserVisible(boolean userVisible) {
        super.setUserVisible(userVisible);
        // Only becoming visible is handled; hiding leaves focus as it is.
        if(userVisible) {
            if (this.webView != null) {
                this.webView.requestFocus();
            }
        }
    }

    /**
     * 处理返回操作
     *
     * @return true 表示已经处理了 false表示由其它人继续处理
     */
    @Override
    public boolean handleBackPress(boolean forceHandle) {
        // 拦截返回键时通知前端
        if(this.backInterceptEnabled && !forceHandle) {
            if (this.webView instanceof DWebView) {
                DWebView webView = (DWebView) this.webView;
                webView.callHandler("onNavBackClick", new Object[0]);
            }
            // While interception is on, the back press is always consumed, even when there is no
            // DWebView to notify; forceHandle skips this branch.
            return true;
        }
        if (this.agentWeb != null) {
            // agentWeb.j is built once from the WebView in c and the back handler in w, then
            // cached. w is taken from s only when s is a VideoPageHolder, and later changes to c
            // or s are not picked up.
            if (this.agentWeb.j == null) {
                WebView webView2 = this.agentWeb.c != null ? ((WebContentHolder) this.agentWeb.c).webView : null;
                if (this.agentWeb.w == null) {
                    WebUiController s = this.agentWeb.s;
                    if (s instanceof VideoPageHolder) {
                        this.agentWeb.w = (BackPressHandler) s;
                    } else {
                        this.agentWeb.w = null;
                    }
                }
                this.agentWeb.j = new ValuePair(webView2, this.agentWeb.w);
            }
            ValuePair webBack = this.agentWeb.j;
            // The back handler gets the first chance and consumes the press if it returns true.
            // Otherwise the WebView steps back through its history if it can; failing both, false
            // is returned so the caller handles the press.
            boolean boolValue = true;
            if(webBack.second != null && ((BackPressHandler) webBack.second).onBackPressed()) {
                // 处理返回键
            } else if(webBack.first != null && ((WebView) webBack.first).canGoBack()) {
                ((WebView) webBack.first).goBack();
            } else {
                boolValue = false;
            }
            if (boolValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.agentWeb != null) {
            if (this.agentWeb.r != null) {
                // Pairs with onPause: the view is resumed and the process-wide JS timers are
                // restarted.
                WebView agentWeb = ((FavoriteGuideBinding) this.agentWeb.r).webView;
                if (agentWeb != null) {
                    agentWeb.onResume();
                    ((FavoriteGuideBinding) this.agentWeb.r).webView.resumeTimers();
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Pausing happens before super.onPause; pauseTimers stops timers for all WebViews, which
        // is why onDestroy resumes them again.
        if (this.agentWeb != null) {
            if (this.agentWeb.r != null) {
                WebView agentWeb = ((FavoriteGuideBinding) this.agentWeb.r).webView;
                if (agentWeb != null) {
                    agentWeb.onPause();
                    ((FavoriteGuideBinding)this.agentWeb.r).webView.pauseTimers();
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only the two volume keys are forwarded, as {"key":"volume_up"} or {"key":"volume_down"}
        // to the onKeyDown handler; other keys return at once.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
                return;
            }
            // This branch casts without a type check, so a null or non-DWebView view ends in an
            // exception that is caught and printed.
            try {
                JSONObject body = new JSONObject();
                body.put("key", "volume_down");
                ((DWebView) this.webView).callHandler("onKeyDown", new Object[]{body});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.webView instanceof DWebView) {
            try {
                JSONObject body = new JSONObject();
                body.put("key", "volume_up");
                ((DWebView) this.webView).callHandler("onKeyDown", new Object[]{body});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
