/*
 * Exposes page navigation to script: leaving the current page, going back, opening URLs, returning
 * to home or a home tab, opening login or notification settings, showing a kick-out dialog, and
 * reporting Flutter route changes to PageEventTracker. Most methods switch to the main thread and
 * act through the host fragment's activity. They use MainActivity's page stack when the activity
 * is one, and fall back to ActivityNavigator or the system back press otherwise.
 * navigateToFavoriteOnExit is shared by exitPage and navigateToHome and, by flipping a stored
 * preference flag, decides whether a favorite-tag page replaces the usual home step.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.activity.ComponentActivity;
import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import bridge.JsResult;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.renlaro.android.commonbase.util.NotificationSettings;
import com.renlaro.android.hhostore.MainActivity;

import app.deeplink2.DeepLinkRouter;
import app.pageview.PageEventTracker;
import app.tallara.SlsLogger;

import fenvato.HomeTabFragment;

import contract.labels.Labeled;

import navigation.ActivityNavigator;

import session.AuthSession;

import ui.fragment.PageHost;

import v7.IconResolver;

import wendu.dsbridge.CompletionHandler;

import java.util.HashMap;

import org.json.JSONObject;

public class RoutingApi implements Labeled
{
    /**
     * The host's fragment supplies the activity for every navigation, and exitPage also calls
     * setNavigationVisible on it.
     */
    public final PageHost host;
    public RoutingApi(PageHost host) { super(); this.host = host; }
    @Override
    public String getLabel() { return "routing"; }

    @JavascriptInterface
    @Keep
    public void exitPage(final Object args, final CompletionHandler<Object> callback)
    {
        Log.d("RoutingApi", "exitPage");
        ThreadUtils.runOnUiThread(new Runnable() { @Override public void run() {
            FragmentActivity activity = host.getFragment().getActivity();
            Log.d("RoutingApi", "exitPage,activity:" + activity + ",mFragment:" + host);
            // Under MainActivity with no home page on the stack, a landing page is produced first:
            // the favorite-tag page if its flag allows, otherwise navigateHomeOrLoad(true). The
            // early return means dontCloseActivity is never read on this path.
            if (activity != null && activity instanceof MainActivity)
            {
                MainActivity mainActivity = (MainActivity) activity;
                boolean hasHome = mainActivity.hasPageFor(MainActivity.getHomeUrl());
                if (!hasHome)
                {
                    if (!navigateToFavoriteOnExit(RoutingApi.this,mainActivity)){
                        Log.d("RoutingApi", "exitPage:navigateToHome");
                        mainActivity.navigateHomeOrLoad(true);
                    }
                    // setNavigationVisible(false) is posted to the main handler 500 ms later, so
                    // it runs after this runnable and the navigation call above have returned.
                    ThreadUtils.getMainHandler().postDelayed(new Runnable()
                    {
                        @Override public void run()
                        {
                            host.setNavigationVisible(false);
                        }
                    }, 500L);
                    if (callback != null)
                    {
                        callback.a(JsResult.success());
                    }
                    return;
                }else {
                    // With home present, the favorite page may still be opened, but the result is
                    // ignored and execution falls through to the normal exit below.
                    navigateToFavoriteOnExit(RoutingApi.this,mainActivity);
                }
            }
            // dontCloseActivity defaults to false, so a missing flag or non-object args pass true
            // to setNavigationVisible, while {"dontCloseActivity":true} passes false.
            boolean dontCloseActivity = false;
            if (args instanceof JSONObject)
            {
                dontCloseActivity = ((JSONObject) args).optBoolean("dontCloseActivity", false);
            }
            host.setNavigationVisible(!dontCloseActivity);
            Log.d("RoutingApi", "exitPage,finish:");
            if (callback != null)
            {
                callback.a(JsResult.success());
            }
        }});
    }

    @JavascriptInterface
    @Keep
    public void flutterPopPage(Object args, CompletionHandler<Object> callback){
        // Route bookkeeping only, with no navigation and nothing passed to the callback: the
        // popped route ends alive tracking, and previousRoute starts tracking again. An empty
        // string from optString skips that call.
        Log.d("RoutingApi", "flutterPopPage,args:" + args);
        if (args instanceof JSONObject)
        {
            JSONObject json = (JSONObject) args;
            String currentRoute = json.optString("route");
            String targetRoute = json.optString("previousRoute");
            if (!TextUtils.isEmpty(currentRoute)) {
                PageEventTracker.INSTANCE.trackAliveEnd(currentRoute, true);
            }
            if (!TextUtils.isEmpty(targetRoute)) {
                PageEventTracker.INSTANCE.recordStart(targetRoute, true);
            }
        }
    }

    @JavascriptInterface
    @Keep
    public void flutterPushPage(Object args, CompletionHandler<Object> callback){
        // Mirror of flutterPopPage: the pushed route is created and started, while previousRoute
        // ends alive tracking; the callback is never used.
        Log.d("RoutingApi", "flutterPushPage,args:" + args);
        if (args instanceof JSONObject)
        {
            JSONObject json = (JSONObject) args;
            String currentRoute = json.optString("route");
            String targetRoute = json.optString("previousRoute");
            if (!TextUtils.isEmpty(currentRoute)) {
                PageEventTracker.INSTANCE.trackCreate(currentRoute);
                PageEventTracker.INSTANCE.recordStart(currentRoute, true);
            }
            if (!TextUtils.isEmpty(targetRoute)) {
                PageEventTracker.INSTANCE.trackAliveEnd(targetRoute, true);
            }
        }
    }

    // Opens the favorite tag page when the stored flag for the current login state allows it; returns whether it did.
    public static boolean navigateToFavoriteOnExit(RoutingApi activity,MainActivity mainActivity){
        boolean navigateFavorite = false;
        // Logged-in users and visitors use separate flags with opposite senses. A logged-in user
        // is redirected only while hho_slide_favorite is true, and it is cleared first, so each
        // time it is set the redirect fires once. A visitor is redirected only while
        // hho_visitor_slide_favorite is false, and it is then set true, so a visitor sees the page
        // at most once until it is reset.
        if (AuthSession.INSTANCE.isLoggedIn() && SPUtils.getInstance().getBoolean("hho_slide_favorite",false)){
            Log.d("RoutingApi", "exitPage:navigateToFavorite");
            // Both branches open the same client URI, /page/favoriteTag with source=1.
            HashMap<String, String> params = new HashMap<>();
            params.put("source","1");
            SPUtils.getInstance().put("hho_slide_favorite",false);
            ActivityNavigator.getInstance().openUrl(mainActivity, DeepLinkRouter.buildClientUri(
                    "/page/favoriteTag",
                    params
            ), false);
            navigateFavorite = true;
        }else if (!AuthSession.INSTANCE.isLoggedIn() && !SPUtils.getInstance().getBoolean("hho_visitor_slide_favorite",false)){
            Log.d("RoutingApi", "exitPage:visitor--navigateToFavorite");
            HashMap<String, String> params = new HashMap<>();
            params.put("source","1");
            SPUtils.getInstance().put("hho_visitor_slide_favorite",true);
            ActivityNavigator.getInstance().openUrl(mainActivity, DeepLinkRouter.buildClientUri(
                    "/page/favoriteTag",
                    params
            ), false);
            navigateFavorite = true;
        }
        return navigateFavorite;
    }

    @JavascriptInterface
    @Keep
    public void kickOut(final Object args, final CompletionHandler<Object> callback)
    {
        Log.d("RoutingApi", "kickOut");
        ThreadUtils.runOnUiThread(new Runnable() { @Override public void run() {
            if (args instanceof JSONObject)
            {
                final JSONObject data = (JSONObject) args;
                String title = data.optString("title");
                String message = data.optString("message");
                if (TextUtils.isEmpty(title)) { title = ""; }
                if (TextUtils.isEmpty(message)) { message = ""; }
                FragmentActivity activity = host.getFragment().getActivity();
                // Title and message are joined by a newline, so with both missing the dialog text
                // is just "\n". The dialog appears only under MainActivity, but JsResult.success()
                // is passed on either way.
                if (activity instanceof MainActivity)
                {
                    ((MainActivity) activity).showErrorDialog(title + "\n" + message);
                }
            }
            if (callback != null) { callback.a(JsResult.success()); }
        }});
    }

    @JavascriptInterface
    @Keep
    public void navigateBack(final Object args, final CompletionHandler<Object> callback)
    {
        Log.d("RoutingApi", "navigateBack");
        ThreadUtils.runOnUiThread(new Runnable() { @Override public void run() {
            // MainActivity handles back through goBack(true); any other activity gets
            // onBackPressed, and a host with no activity does nothing before success is passed on.
            ComponentActivity activity = host.getFragment().getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.goBack(true);
            } else if (activity != null) {
                activity.onBackPressed();
            }
            if (callback != null) { callback.a(JsResult.success()); }
        }});
    }

    @JavascriptInterface
    @Keep
    public void navigateTo(final Object args, final CompletionHandler<Object> callback)
    {
        Log.d("RoutingApi", "navigateTo");
        ThreadUtils.runOnUiThread(new Runnable() { @Override public void run() {
            if (args instanceof JSONObject)
            {
                final JSONObject data = (JSONObject) args;
                final String url = data.optString("url");
                // optBoolean yields false when clearTop is absent.
                Boolean clearTop = data.optBoolean("clearTop");
                if (TextUtils.isEmpty(url))
                {
                    if (callback != null) { callback.a(JsResult.missingParam()); }
                    return;
                }
                Log.d("RoutingApi", "navigateTo,url: " + url + "\uff0cclearTop: " + clearTop);
                Uri uri = null;
                try { uri = Uri.parse(url); } catch (Exception e) { e.printStackTrace(); }
                // A URL that cannot be parsed gets the same missingParam result as an empty one.
                if (uri == null)
                {
                    if (callback != null) { callback.a(JsResult.missingParam()); }
                    return;
                }
                FragmentActivity activity = host.getFragment().getActivity();
                if (activity != null)
                {
                    if ("/page/home".equals(uri.getPath()) && activity instanceof MainActivity)
                    {
                        // Logged-in users go home, recreating only when the query has recreate=1;
                        // everyone else sees the welcome guide instead.
                        if (AuthSession.INSTANCE.isLoggedIn())
                        {
                            ((MainActivity) activity).navigateHomeOrLoad("1".equals(uri.getQueryParameter("recreate")));
                        }
                        else
                        {
                            ((MainActivity)activity).showWelcomeGuide();
                        }
                    }
                    else if (url.contains("/account_verify.html") && activity instanceof MainActivity) {
                        // account_verify links match by substring of the whole URL. Without home
                        // on the stack, home is loaded first and the link is opened on top
                        // unchanged; with home present, /page/setting is rewritten as in the
                        // general branch.
                        MainActivity mainActivity = (MainActivity) activity;
                        boolean hasHome = mainActivity.hasPageFor(MainActivity.getHomeUrl());
                        if (!hasHome) {
                            mainActivity.navigateHomeOrLoad(true);
                            ActivityNavigator.getInstance().openUrl(activity, uri, IconResolver.orFalse(clearTop));
                        } else {
                            Uri uri1 = uri;
                            if ("/page/setting".equals(uri.getPath())) {
                                uri1 = DeepLinkRouter.buildClientUri("/flutter/setting", null);
                            }
                            ActivityNavigator.getInstance().openUrl(activity, uri1, IconResolver.orFalse(clearTop));
                        }
                    }
                    else
                    {
                        // A /page/setting path is swapped for the client URI of /flutter/setting
                        // built with no params, so the original host and query are not carried
                        // over; any other URI is opened as given.
                        Uri uri1 = uri;
                        if ("/page/setting".equals(uri.getPath())){
                            uri1 = DeepLinkRouter.buildClientUri("/flutter/setting", null);
                        }
                        ActivityNavigator.getInstance().openUrl(activity, uri1, IconResolver.orFalse(clearTop));
                    }
                }
            }
            // Success is also passed on when args are not an object or the host has no activity,
            // in which case nothing was opened.
            if (callback != null) { callback.a(JsResult.success()); }
        }});
    }

    @JavascriptInterface
    @Keep
    public void navigateToHome(final Object args, final CompletionHandler<Object> callback)
    {
        Log.d("RoutingApi", "navigateToHome");
        ThreadUtils.runOnUiThread(new Runnable() { @Override public void run() {
            FragmentActivity activity = host.getFragment().getActivity();
            if (activity instanceof MainActivity)
            {
                // The favorite-tag redirect takes precedence; navigateHome runs only when
                // navigateToFavoriteOnExit opened nothing.
                if (!navigateToFavoriteOnExit(RoutingApi.this,((MainActivity)activity))){
                    ((MainActivity) activity).navigateHome();
                }
            }
            if (callback != null) { callback.a(JsResult.success()); }
        }});
    }

    @JavascriptInterface
    @Keep
    public void navigateToHomeTab(final Object args, final CompletionHandler<Object> callback)
    {
        Log.d("RoutingApi", "navigateToHomeTab");
        ThreadUtils.runOnUiThread(new Runnable() { @Override public void run() {
            if (args instanceof JSONObject)
            {
                final JSONObject data = (JSONObject) args;
                // optInt gives 0 for a missing index, so feeds is the default. An index of 0 or
                // less selects feeds, 1 search, 2 cart and 3 my; larger values leave the tab
                // unchanged.
                int index = data.optInt("index");
                FragmentActivity activity = host.getFragment().getActivity();
                if (activity instanceof MainActivity)
                {
                    String homeUrl = MainActivity.getHomeUrl();
                    MainActivity mainActivity = (MainActivity) activity;
                    // When popToPage returns true, the top of pageStack is checked and switched
                    // only if it is a HomeTabFragment. This local host shadows the field.
                    if (mainActivity.popToPage(homeUrl))
                    {
                        PageHost host = mainActivity.pageStack.get(mainActivity.pageStack.size() - 1);
                        if (host instanceof HomeTabFragment)
                        {
                            if (index <= 0) { ((HomeTabFragment)host).openFeedsTab(); }
                            else if (index == 1) { ((HomeTabFragment)host).openSearchTab(); }
                            else if (index == 2) { ((HomeTabFragment)host).onCartTabClick(); }
                            else if (index == 3) { ((HomeTabFragment)host).openMyTab(); }
                        }
                    }
                    else
                    {
                        // Without home on the stack, pages are trimmed with arguments 0 and 100L
                        // and home is opened fresh; the requested index is not applied on this
                        // path.
                        mainActivity.trimPagesAbove(0, 100L);
                        mainActivity.openUrl(homeUrl, true);
                    }
                }
                // Only JSONObject args reach callback.a; other args get nothing.
                if (callback != null) { callback.a(JsResult.success()); }
            }
        }});
    }

    @JavascriptInterface
    @Keep
    public void navigateToLogin(final Object args, final CompletionHandler<Object> callback)
    {
        Log.d("RoutingApi", "navigateToLogin");
        ThreadUtils.runOnUiThread(new Runnable() { @Override public void run() {
            FragmentActivity activity = host.getFragment().getActivity();
            if (activity != null)
            {
                // Creates SlsLogger.instance under the class lock if it is still null. The event
                // then records a login prompt raised from visitor mode on the web side, before the
                // third-party login page opens.
                if (SlsLogger.instance == null) {
                    synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }
                SlsLogger logger = SlsLogger.instance;
                logger.sendEvent("show_login", null, null, "link_id=visitor_mode"
                        , "type=" + "web");
                ActivityNavigator.getInstance().openUrl(activity, DeepLinkRouter.buildClientUri(
                        "/flutter/account/third/login",
                        null
                ), false);
            }
            if (callback != null) { callback.a(JsResult.success()); }
        }});
    }

    @JavascriptInterface
    @Keep
    public void navigateToNotificationSetting(final Object args, final CompletionHandler<Object> callback)
    {
        Log.d("RoutingApi", "navigateToNotificationSetting");
        ThreadUtils.runOnUiThread(new Runnable() { @Override public void run() {
            FragmentActivity activity = host.getFragment().getActivity();
            // The activity is handed straight to NotificationSettings.open without a MainActivity
            // check.
            NotificationSettings.open(activity);
            if (callback != null) { callback.a(JsResult.success()); }
        }});
    }
}
