/*
 * Bridge methods exposed to web pages under the label "basics": page status, device and window
 * metrics, installed-app checks, notification state, and an event channel that updates the login
 * session. Each bridge method answers by passing a JsResult to handler.a and skips that step when
 * the handler is null. Page status, the app checks, the notification check and events do their
 * work inside ThreadUtils.runOnUiThread, while getSystemInfo runs on the calling thread. pageHost
 * supplies the current fragment, which is consulted only when it is an AbsWebViewFragment.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.renlaro.android.hhostore.HHOStoreApplication;
import com.renlaro.android.hhostore.config.RemoteConfigManager;

import contract.labels.Labeled;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import env.DeviceInfo;
import env.EnvConfig;
import ui.fragment.PageHost;
import v7.IconResolver;
import bridge.JsResult;
import session.AuthSession;
import app.feedback.SoundSettings;
import app.webview.AbsWebViewFragment;
import wendu.dsbridge.CompletionHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础功能
 */
public class BasicsApi implements Labeled {

    /**
     * Host page whose paused state and fragment are read on each call; it is set once in the
     * constructor.
     */
    public final PageHost pageHost;

    public BasicsApi(PageHost pageHost) {
        this.pageHost = pageHost;
    }

    // ====== system info start ======

    @Override
    public String getLabel() {
        return "basics";
    }

    /**
     * Reports paused, isMute and, for web view fragments, createTime. The argument is ignored.
     */
    @JavascriptInterface @Keep
    public void getPageStatus(final Object argObj, final CompletionHandler<Object> handler) {
        // Reading page state on the UI thread keeps it in step with fragment lifecycle changes,
        // which also happen there.
        ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = new JSONObject();
                        try {
                            data.put("paused", pageHost.isPaused());
                            data.put("isMute", IconResolver.resolve(SoundSettings.muteState));

                            // Other kinds of host fragment get only paused and isMute.
                            if (pageHost.getFragment() instanceof AbsWebViewFragment) {
                                data.put("createTime", ((AbsWebViewFragment)pageHost.getFragment()).createTime);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (handler != null) handler.a(JsResult.withData(data));
                    }
                }
        );
    }

    /**
     * Builds one JSON object of device, screen, app and network facts. The argument is ignored.
     */
    @JavascriptInterface @Keep
    public void getSystemInfo(Object argObj, CompletionHandler<Object> handler) {
        // webView stays null unless the host fragment is an AbsWebViewFragment. In that case the
        // window size below falls back to the app screen size.
        WebView webView = null;
        if (pageHost.getFragment() instanceof AbsWebViewFragment) {
            webView = ((AbsWebViewFragment)pageHost.getFragment()).webView;
        }

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("brand", Build.BRAND); // 设备品牌
            jsonObj.put("model", Build.MODEL); // 设备型号
            jsonObj.put("deviceId", DeviceInfo.deviceId);

            // Every size is reported in dp rather than pixels. For example, a 1080px-wide screen
            // at density 3 reports 360.
            jsonObj.put("screenWidth", SizeUtils.px2dp(ScreenUtils.getScreenWidth()));
            jsonObj.put("screenHeight", SizeUtils.px2dp(ScreenUtils.getScreenHeight()));

            if (webView != null) {
                // The WebView's own size is preferred, so the window values can be smaller than
                // the app screen. A WebView that has not been laid out yet reports 0.
                jsonObj.put("windowWidth", SizeUtils.px2dp(webView.getWidth()));
                jsonObj.put("windowHeight", SizeUtils.px2dp(webView.getHeight()));
            } else {
                jsonObj.put("windowWidth", SizeUtils.px2dp(ScreenUtils.getAppScreenWidth()));
                jsonObj.put("windowHeight", SizeUtils.px2dp(ScreenUtils.getAppScreenHeight()));
            }

            jsonObj.put("statusBarHeight",SizeUtils.px2dp(BarUtils.getStatusBarHeight()));
            // getNavigationBarHeight returns pixels, which are converted here like the other
            // sizes.
            jsonObj.put("navigationBarHeight", SizeUtils.px2dp(getNavigationBarHeight(Utils.getApp())));
            // The language is the string form of the app context's Locale, for example en_US.
            jsonObj.put("language", LanguageUtils.getContextLanguage(Utils.getApp()).toString());

            jsonObj.put("version", "1.6.73");

            jsonObj.put("system", "Android " + Build.VERSION.RELEASE);
            jsonObj.put("platform", "android");

            // connection is a stored value from EnvConfig, while connectType is read from the live
            // network state.
            jsonObj.put("connection", EnvConfig.connection);
            // getConnectType answers no_value if this application context is null.
            jsonObj.put("connectType", getConnectType(HHOStoreApplication.appContext));

            // bucketId is left out rather than sent as null when the remote config has none.
            String bucketId = RemoteConfigManager.getInstance().getBucketId();
            if (bucketId != null) {
                jsonObj.put("bucketId", bucketId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (handler != null) handler.a(JsResult.withData(jsonObj));
    }

    // ====== system info end ======


    // ====== app check start ======

    @JavascriptInterface @Keep
    public void isAppInstalled(final Object argObj, final CompletionHandler<Object> handler) {
        ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Expects {"apps": [...]}. An argument that is not a JSONObject gives
                        // argsError, and an object without an apps array gives paramError.
                        if (argObj instanceof JSONObject) {
                            JSONObject jsonObj = (JSONObject) argObj;
                            JSONArray apps = jsonObj.optJSONArray("apps");
                            if (apps != null) {
                                JSONObject data = new JSONObject();
                                final int length = apps.length();
                                for (int i = 0; i < length; i++) {
                                    String app = apps.optString(i);
                                    // Names are matched after lowercasing, so "LINE" matches
                                    // "line". Unrecognized names are left out of data, and a
                                    // duplicate name just rewrites the same key.
                                    if (app != null) app = app.toLowerCase();

                                    // Each recognized name maps to a fixed package id checked with
                                    // AppUtils.isAppInstalled; supporting another name needs
                                    // another branch here.
                                    if ("line".equals(app)) {
                                        try {
                                            data.put("line", AppUtils.isAppInstalled("jp.naver.line.android"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else if ("facebook".equals(app)) {
                                        try {
                                            data.put("facebook", AppUtils.isAppInstalled("com.facebook.katana"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else if ("twitter".equals(app)) {
                                        try {
                                            data.put("twitter", AppUtils.isAppInstalled("com.twitter.android"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // An empty apps array still succeeds, with an empty data object.
                                if (handler != null) handler.a(JsResult.withData(data));
                            } else {
                                if (handler != null) handler.a(JsResult.paramError());
                            }
                        } else {
                            if (handler != null) handler.a(JsResult.argsError());
                        }
                    }
                }
        );
    }

    // ====== app check end ======


    // ====== natives check start ======

    @JavascriptInterface @Keep
    public void isNotificationsEnabled(Object argObj, CompletionHandler<Object> handler) {
        // Reports {"enabled": boolean} from NotificationUtils.areNotificationsEnabled; the
        // argument is ignored.
        ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = new JSONObject();
                        try {
                            data.put("enabled", NotificationUtils.areNotificationsEnabled());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (handler != null) handler.a(JsResult.withData(data));
                    }
                }
        );
    }

    // ====== natives check end ======


    // ====== app method start ======

    @JavascriptInterface @Keep
    public void sendEvent(final Object argObj, final CompletionHandler<Object> handler) {
        //参数: {"name": "helloworld", "data": {"hello": "h5", "one": 1, "pi": 3.1415926, "hasvalue": true}}
        ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (argObj instanceof JSONObject) {
                            JSONObject jsonObj = (JSONObject)argObj;
                            Log.i("BasicsApi", "sendEvent, name:" + jsonObj.optString("name"));

                            String eventName = jsonObj.optString("name");

                            // Both login events store userId and token in AuthSession when data is
                            // present, and missing keys become empty strings through optString.
                            // Only Login_Success, not the update event, also forces a remote
                            // config fetch.
                            if ("Login_Success".equals(eventName) || "Login_Success_Update".equals(eventName)) {
                                JSONObject dataObj = jsonObj.optJSONObject("data");
                                if (dataObj != null) {
                                    AuthSession.setLoginInfo2(dataObj.optString("userId"), dataObj.optString("token"));
                                }

                                if ("Login_Success".equals(eventName)) {
                                    RemoteConfigManager.getInstance().fetchRemoteConfig(true);
                                }
                            } else if ("Logout".equals(eventName)) {
                                AuthSession.logout2();

                                //登录退出事件
                                LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(new Intent("login_out"));
                            }

                            // Every event, whatever its name, is also sent as a local js_event
                            // broadcast carrying the whole argument object as a JSON string under
                            // data. Despite the variable name, this is not specific to login.
                            Intent loginIntent = new Intent();
                            loginIntent.setAction("js_event");
                            loginIntent.putExtra("data", jsonObj.toString());
                            LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(loginIntent);

                            // Success carries no data, and the handler is called only after both
                            // sendBroadcast calls.
                            if (handler != null) handler.a(JsResult.empty());
                        } else {
                            if (handler != null) handler.a(JsResult.argsError());
                        }
                    }
                }
        );
    }

    // ====== app method end ======


    private int getNavigationBarHeight(Context context) {
        // Stays 0 when the theme does not resolve the attribute.
        int navigationBarHeight = 0;
        final TypedValue typedValue = new TypedValue();
        // take it from resolved theme
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // Converts the theme dimension to pixels for the current density; for example, 56dp at
            // density 3 becomes 168.
            navigationBarHeight = TypedValue.complexToDimensionPixelSize(
                    typedValue.data, context.getResources().getDisplayMetrics()
            );
        }
        return navigationBarHeight;
    }

    private String getConnectType(Context context) {
        // The network-state permission is checked first, where 0 is PERMISSION_GRANTED. Without
        // the permission, or with no context, the result is no_value.
        if (context != null && context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
            Object systemService = context.getSystemService("connectivity");
            if (systemService instanceof ConnectivityManager) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    // Any connected type other than Wi-Fi is reported as mobile.
                    return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
                }
            }
        }
        // Also returned when no network is active or the active one is not connected.
        return "no_value";
    }
}
