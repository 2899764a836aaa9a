/*
 * Lets page script manage a cache of preloaded pages kept in MainActivity.cachedPages, capped at
 * 20 entries by preloadWebView. preloadWebView builds a page for a URL and parks its fragment in
 * the root container. deletePreloadWebView hands a key to restoreCachedPage. queryPreloadWebView
 * reports every cached entry with its age and lifetime. Each method moves its work to the main
 * thread through ThreadUtils.runOnUiThread, because JavascriptInterface calls arrive on a WebView
 * background thread while fragment transactions must run on the main thread.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import bridge.JsResult;

import com.blankj.utilcode.util.ThreadUtils;
import com.renlaro.android.hhostore.MainActivity;

import contract.labels.Labeled;

import navigation.ActivityNavigator;

import ui.fragment.PageHost;

import wendu.dsbridge.CompletionHandler;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreloadApi implements Labeled
{
    /**
     * Only route to the activity: each method reads host.getFragment().getActivity() fresh, and a
     * fragment that is not attached yields null, which fails every MainActivity check.
     */
    public final PageHost host;
    public PreloadApi(PageHost host) { super(); this.host = host; }
    @Override
    public String getLabel() { return "preload"; }

    @JavascriptInterface
    @Keep
    public void deletePreloadWebView(final Object args, final CompletionHandler<Object> callback)
    {
        // A JSONObject with a non-empty key is required; JsResult.success() is passed to
        // callback.a even when the activity is not a MainActivity and restoreCachedPage is
        // skipped.
        ThreadUtils.runOnUiThread(new Runnable() { @Override public void run() {
            if (args instanceof JSONObject)
            {
                final JSONObject data = (JSONObject) args;
                // optString returns "" for a missing key, so absent and empty keys both take the
                // missingParam branch.
                final String key = data.optString("key");
                if (TextUtils.isEmpty(key))
                {
                    if (callback != null) { callback.a(JsResult.missingParam()); }
                }
                else
                {
                    FragmentActivity activity = host.getFragment().getActivity();
                    if (activity instanceof MainActivity)
                    {
                        ((MainActivity) activity).restoreCachedPage(key);
                    }
                    if (callback != null) { callback.a(JsResult.success()); }
                }
            }
            else
            {
                if (callback != null) { callback.a(JsResult.invalidType()); }
            }
        }});
    }

    @JavascriptInterface
    @Keep
    public void preloadWebView(final Object args, final CompletionHandler<Object> callback)
    {
        // key and url are required; maxAge is optional and read as a count of seconds given as a
        // string.
        ThreadUtils.runOnUiThread(new Runnable() { @Override public void run() {
            if (args instanceof JSONObject)
            {
                final JSONObject data = (JSONObject) args;
                final String key = data.optString("key");
                final String url = data.optString("url");
                final String maxAge = data.optString("maxAge");
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(url))
                {
                    if (callback != null) { callback.a(JsResult.missingParam()); }
                }
                else
                {
                    FragmentActivity activity = host.getFragment().getActivity();
                    if (activity instanceof MainActivity)
                    {
                        long ttl = 3 * 60 * 1000L;
                        if (!TextUtils.isEmpty(maxAge)) {
                            try { ttl = Integer.parseInt(maxAge) * 1000L; } catch (Exception e) { e.printStackTrace(); }
                        }
                        if (ttl <= 0L) { ttl = 3 * 60 * 1000L; }
                        MainActivity mainActivity = (MainActivity) activity;
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        MainActivity.PageEntry entry = new MainActivity.PageEntry();
                        entry.key = key;
                        entry.url = url;
                        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                        // changes, so ages computed later in queryPreloadWebView stay consistent.
                        entry.cachedAt = SystemClock.elapsedRealtime();
                        entry.ttl = ttl;
                        entry.page = (PageHost) ActivityNavigator.getInstance().createPage(mainActivity, Uri.parse(url), bundle);
                        // when the cache is full, drop the entry that was cached first
                        if (mainActivity.cachedPages.size() >= 20)
                        {
                            // Linear scan for the smallest cachedAt, skipping null values; on
                            // equal timestamps the first one met in keySet order stays chosen, so
                            // entries cached at 500, 200 and 200 select the first 200.
                            MainActivity.PageEntry oldest = null;
                            for (String cachedKey : mainActivity.cachedPages.keySet())
                            {
                                MainActivity.PageEntry cached = mainActivity.cachedPages.get(cachedKey);
                                if (cached == null || oldest != null && cached.cachedAt >= oldest.cachedAt) { continue; }
                                oldest = cached;
                            }
                            if (oldest != null) { mainActivity.evictPreloadPage(oldest); }
                        }
                        // This is the same call deletePreloadWebView makes, done for this key
                        // before the new entry is stored, so an older entry under the same key
                        // goes through that path before put replaces it.
                        mainActivity.restoreCachedPage(key);
                        // put the page's fragment into the root container and detach it right away
                        FragmentTransaction transaction = mainActivity.fragmentManager.beginTransaction();
                        // Adding and detaching in one transaction registers the fragment with the
                        // manager without showing it; commitAllowingStateLoss lets the commit
                        // proceed even after the activity has saved its state, at the cost of the
                        // change not being kept in that saved state.
                        transaction.add(com.renlaro.android.hhostore.R.id.root, entry.page.getFragment());
                        transaction.detach(entry.page.getFragment());
                        transaction.commitAllowingStateLoss();
                        // With the eviction above, the map holds at most 20 entries as long as
                        // this method is its only writer.
                        mainActivity.cachedPages.put(key, entry);
                    }
                    // Success is passed on even when the activity is not a MainActivity and
                    // nothing was preloaded.
                    if (callback != null) { callback.a(JsResult.success()); }
                }
            }
            else
            {
                if (callback != null) { callback.a(JsResult.invalidType()); }
            }
        }});
    }

    @JavascriptInterface
    @Keep
    public void queryPreloadWebView(final Object args, final CompletionHandler<Object> callback)
    {
        ThreadUtils.runOnUiThread(new Runnable() { @Override public void run() {
            FragmentActivity activity = host.getFragment().getActivity();
            if (activity instanceof MainActivity)
            {
                // The map is copied so the reply is built from a fixed snapshot of the cache.
                HashMap<String, MainActivity.PageEntry> map = new HashMap<>(((MainActivity) activity).cachedPages);
                JSONObject result = new JSONObject();
                try
                {
                    // maxSize mirrors the limit of 20 in preloadWebView; preloadInfo is left out
                    // entirely when nothing is cached.
                    result.put("maxSize", 20);
                    if (map.size() > 0)
                    {
                        JSONArray array = new JSONArray();
                        long now = SystemClock.elapsedRealtime();
                        for (MainActivity.PageEntry entry : map.values())
                        {
                            if (entry != null)
                            {
                                JSONObject item = new JSONObject();
                                item.put("key", entry.key);
                                item.put("url", entry.url);
                                // Ages are truncated to whole seconds: an entry cached 65,400 ms
                                // ago with the default lifetime reports age 65 and maxAge 180. No
                                // expiry check is made here.
                                item.put("age", (int)((now - entry.cachedAt) / 1000L));
                                item.put("maxAge", (int)(entry.ttl / 1000L));
                                array.put(item);
                            }
                        }
                        result.put("preloadInfo", array);
                    }
                }
                catch (JSONException e) { e.printStackTrace(); }
                // If a put throws, the partly filled result is still sent.
                if (callback != null) { callback.a(JsResult.successWithData(result)); }
            }
            else
            {
                // A host outside MainActivity gets invalidType even though the args are never
                // inspected.
                if (callback != null) { callback.a(JsResult.invalidType()); }
            }
        }});
    }
}
