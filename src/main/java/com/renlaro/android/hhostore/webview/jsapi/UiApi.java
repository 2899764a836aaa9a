/*
 * Lets web pages drive the host page's chrome and device feedback: loading indicators, toasts,
 * keyboard, vibration, title, bar sizes, back interception, menus and an image viewer.
 * applyQueryOptions reads hho_* query parameters from a page URL and applies the same kinds of
 * settings directly, returning the instance for chaining. The bridge methods post their work with
 * ThreadUtils.runOnUiThread and read the current fragment from pageHost only when the work runs.
 * Several need that fragment to be an AbsWebViewFragment. When it is not, showLoading and
 * dismissLoading fall back to a dialog on the fragment's activity.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.barcode.ApiUtils;
import app.feedback.SoundSettings;
import navigation.ActivityNavigator;
import app.webview.AbsWebViewFragment;
import bridge.JsResult;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.renlaro.android.commonbase.util.CommonHandlerUtils;
import com.renlaro.android.commonbase.util.LoadingDialogUtils;
import com.renlaro.android.hhostore.R;
import contract.labels.Labeled;
import ui.fragment.PageHost;
import wendu.dsbridge.CompletionHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge methods under the "ui" label. Each method wraps its work in a Runnable handed to ThreadUtils.getMainHandler().
 * It still passes JsResult.defaultResult() to a non-null callback when args are not a
 * JSONObject or the fragment type does not match.
 */
public class UiApi implements Labeled {
    /**
     * Read again on every call instead of caching the fragment, so each call acts on whatever
     * fragment the host holds at that moment.
     */
    public final PageHost pageHost;

    public UiApi(PageHost pageHost) {
        this.pageHost = pageHost;
    }

    @Override
    public String getLabel() {
        return "ui";
    }

    /**
     * Applies the url's hho_* query parameters on the calling thread, unlike the bridge methods.
     * It returns this in every case, and does nothing for a non-web fragment or an empty url. Any
     * exception outside the two number parses is printed and stops the remaining steps, but the
     * steps already applied stay in effect.
     */
    public UiApi applyQueryOptions(String url) {
        if (!(pageHost.getFragment() instanceof AbsWebViewFragment)) {
            return UiApi.this;
        }
        final AbsWebViewFragment webFragment = (AbsWebViewFragment) pageHost.getFragment();
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                // 1. navigation bar / status bar mode
                int navBarHeight = 0;
                int statusBarHeight = 0;
                String valueNavBar = uri.getQueryParameter("hho_nav_bar");
                if (!TextUtils.isEmpty(valueNavBar)) {
                    try {
                        navBarHeight = Integer.parseInt(valueNavBar.trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String valueStatusBar = uri.getQueryParameter("hho_status_bar");
                if (!TextUtils.isEmpty(valueStatusBar)) {
                    try {
                        statusBarHeight = Integer.parseInt(valueStatusBar.trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // This runs on every pass, so a url with neither parameter still sets the sizes to
                // (0, 0).
                webFragment.onSizeChanged(navBarHeight, statusBarHeight);

                // 2. 设置标题
                String title = uri.getQueryParameter("hho_title");
                // An empty or absent hho_title keeps the current title.
                if (!TextUtils.isEmpty(title)) {
                    webFragment.setTitle(title);
                }


                // 3. hho_no_back
                String noNavi = uri.getQueryParameter("hho_no_back");
                // Only the exact value 1 hides the back icon. An absent parameter or any other
                // value, such as true, shows it, so each url sets the icon state again.
                boolean backIconHidden = "1".equals(noNavi);
                webFragment.setBackIconHidden(backIconHidden);


                // 4. 展示Loading
                String valueLoading = uri.getQueryParameter("hho_loading");
                // hho_loading=1 calls showContent at once and posts hideContent through
                // CommonHandlerUtils with a 20000 ms delay. hideContent therefore runs 20 seconds
                // later even if the page never calls dismissLoading.
                if ("1".equals(valueLoading)) {
                    webFragment.showContent();
                    CommonHandlerUtils.postDelayed(webFragment, new Runnable() {
                        @Override
                        public void run() {
                            webFragment.hideContent();
                        }
                    }, 20000L);
                } else if ("0".equals(valueLoading)) {
                    // loading explicitly disabled
                } else {
                    // With no hho_loading value, the host decides. Hosts ending in the suffix
                    // below get the same 20-second showContent/hideContent pair, and other hosts
                    // get nothing. getHost returns null for a url without a host; the resulting
                    // exception is caught by the outer catch after the earlier steps have already
                    // run.
                    String host = uri.getHost();
                    if (host.endsWith(".shopapp.example")) {
                        webFragment.showContent();
                        CommonHandlerUtils.postDelayed(webFragment, new Runnable() {
                            @Override
                            public void run() {
                                webFragment.hideContent();
                            }
                        }, 20000L);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * ### setMute
     * 设置静音
     * | params | 参数类型 | 参数描述 |
     * |---|---|---|
     * | mute | bool | 是否静音 |
     */
    @Keep
    @JavascriptInterface
    public void setMute(Object args, CompletionHandler<Object> handler) {
        // The work runs later on the main thread, so the callback fires from there after setMuted,
        // not before the bridge call returns.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (args instanceof JSONObject) {
                    // optBoolean gives false when "mute" is missing. The value goes to setMuted
                    // unchanged.
                    boolean mute = ((JSONObject) args).optBoolean("mute");
                    SoundSettings.INSTANCE.setMuted(mute);
                }
                if (handler != null) {
                    handler.a(JsResult.defaultResult());
                }
            }
        });
    }

    /**
     * ### dismissLoading
     * <p>
     * 关闭正在读取
     * <p>
     * 无输入参数
     * <p>
     * ### showLoading
     * <p>
     * 显示正在读取
     * <p>
     * 无输入参数
     */
    @Keep
    @JavascriptInterface
    public void showLoading(Object args, CompletionHandler<Object> handler) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Web fragments show loading through showContent. Other fragments get a
                // LoadingDialogUtils dialog on their activity with the common_loading text. args
                // are ignored.
                if (pageHost.getFragment() instanceof AbsWebViewFragment) {
                    ((AbsWebViewFragment) pageHost.getFragment()).showContent();
                } else {
                    final Activity activity = pageHost.getFragment().getActivity();
                    // Without an activity there is nothing to show the dialog on. The callback is
                    // answered here, and the return keeps the shared callback at the end from
                    // firing a second time.
                    if (activity == null) {
                        if (handler != null) {
                            handler.a(JsResult.defaultResult());
                        }
                        return;
                    }

                    // close the dialog together with the page's lifecycle
                    pageHost.getFragment().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                        @Override
                        public void onDestroy(LifecycleOwner owner) {
                            LoadingDialogUtils.dismiss(activity);
                        }
                    });
                    LoadingDialogUtils.show(activity, activity.getString(R.string.common_loading), false, 0L);
                }
                if (handler != null) {
                    handler.a(JsResult.defaultResult());
                }
            }
        });
    }

    @Keep
    @JavascriptInterface
    public void dismissLoading(Object args, CompletionHandler<Object> cb) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Mirrors showLoading: hideContent for web fragments, otherwise a dismiss on the
                // activity's dialog. With no activity nothing is dismissed, but the callback still
                // fires.
                if (pageHost.getFragment() instanceof AbsWebViewFragment) {
                    ((AbsWebViewFragment) pageHost.getFragment()).hideContent();
                } else {
                    FragmentActivity activity1 = pageHost.getFragment().getActivity();
                    if (activity1 != null) {
                        LoadingDialogUtils.dismiss(activity1);
                    }
                }
                if (cb != null) {
                    cb.a(JsResult.defaultResult());
                }
            }
        });
    }

    @Keep
    @JavascriptInterface
    public void showToast(Object args, CompletionHandler<Object> cb) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (args instanceof JSONObject) {
                    // optString yields an empty string for a missing text, which skips the toast.
                    // Non-string values are turned into text, so a number 5 shows "5".
                    String text = ((JSONObject) args).optString("text");
                    if (!TextUtils.isEmpty(text)) {
                        ToastUtils.showShort(text);
                    }
                }
                if (cb != null) {
                    cb.a(JsResult.defaultResult());
                }
            }
        });
    }

    @Keep
    @JavascriptInterface
    public void showImages(Object args, CompletionHandler<Object> cb) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (args instanceof JSONObject) {
                    // Only a positive inx is used. inx 3 opens at index 3, while 0, a negative
                    // value or a missing key (optInt gives 0) all start at 0.
                    int index = 0;
                    if (((JSONObject) args).optInt("inx") > 0) {
                        index = ((JSONObject) args).optInt("inx");
                    }
                    JSONArray imagesArray = ((JSONObject) args).optJSONArray("images");
                    // Each URL is followed by a comma, so ["a","b"] becomes "a,b," and an absent
                    // or empty images array yields an empty string. Entries that getString rejects
                    // are printed and skipped.
                    StringBuilder imageUrls = new StringBuilder();
                    if (imagesArray != null && imagesArray.length() > 0) {
                        int length = imagesArray.length();
                        for (int index1 = 0; index1 < length; index1++) {
                            try {
                                imageUrls.append(imagesArray.getString(index1) + ",");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (pageHost.getFragment() instanceof AbsWebViewFragment) {
                        AbsWebViewFragment webView = ((AbsWebViewFragment) pageHost.getFragment());
                        // Navigation needs the fragment's activity field. Without it the viewer is
                        // not opened, though the callback still fires.
                        if (webView.activity != null) {
                            // The joined list and the index travel as query parameters of an
                            // in-app scaleImage url, which ActivityNavigator opens from that
                            // activity.
                            Uri uri = Uri.parse("mallapp://mallclient/page/scaleImage").buildUpon()
                                    .appendQueryParameter("inx", String.valueOf(index))
                                    .appendQueryParameter("imageList", imageUrls.toString())
                                    .build();
                            ActivityNavigator.getInstance().openUrl(
                                    ((AbsWebViewFragment) pageHost.getFragment()).activity,
                                    uri, false);
                        }
                    }
                }
                if (cb != null) {
                    cb.a(JsResult.defaultResult());
                }
            }
        });
    }

    /**
     * ### hideKeyboard
     * 隐藏键盘
     * <p>
     * ### showKeyboard
     * 显示键盘
     * <p>
     */
    @Keep
    @JavascriptInterface
    public void showKeyboard(Object args, CompletionHandler<Object> cb) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the application's InputMethodManager and toggles soft input rather than
                // only showing it, so the outcome depends on the keyboard's current state. args
                // are ignored.
                InputMethodManager manager = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                if (cb != null) {
                    cb.a(JsResult.defaultResult());
                }
            }
        });
    }


    @Keep
    @JavascriptInterface
    public void hideKeyboard(Object args, CompletionHandler<Object> cb) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the keyboard through the fragment's activity. A detached fragment gives
                // null here, and then the call only answers the callback.
                FragmentActivity activity = pageHost.getFragment().getActivity();
                if (activity != null) {
                    KeyboardUtils.hideSoftInput(activity);
                }
                if (cb != null) {
                    cb.a(JsResult.defaultResult());
                }
            }
        });
    }

    @Keep
    @JavascriptInterface
    public void setBarMode(Object args, CompletionHandler<Object> cb) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes navigationBarMode and statusBarMode to the same onSizeChanged that
                // applyQueryOptions uses, and a missing key becomes 0.
                if (args instanceof JSONObject && pageHost.getFragment() instanceof AbsWebViewFragment) {
                    ((AbsWebViewFragment) pageHost.getFragment()).onSizeChanged(((JSONObject) args).optInt("navigationBarMode"), ((JSONObject) args).optInt("statusBarMode"));
                }
                if (cb != null) {
                    cb.a(JsResult.defaultResult());
                }
            }
        });
    }

    @Keep
    @JavascriptInterface
    public void setNavigationBarTitle(Object args, CompletionHandler<Object> cb) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike applyQueryOptions, an empty or missing title is passed through, so the
                // title becomes an empty string.
                if (args instanceof JSONObject && pageHost.getFragment() instanceof AbsWebViewFragment) {
                    ((AbsWebViewFragment) pageHost.getFragment()).setTitle(((JSONObject) args).optString("title"));
                }
                if (cb != null) {
                    cb.a(JsResult.defaultResult());
                }
            }
        });
    }

    @Keep
    @JavascriptInterface
    public void setNavBackCustomized(Object args, CompletionHandler<Object> cb) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sets the fragment's backInterceptEnabled flag directly. A missing customized key
                // turns interception off, since optBoolean returns false.
                if (args instanceof JSONObject && pageHost.getFragment() instanceof AbsWebViewFragment) {
                    ((AbsWebViewFragment) pageHost.getFragment()).backInterceptEnabled = ((JSONObject) args).optBoolean("customized");
                }
                if (cb != null) {
                    cb.a(JsResult.defaultResult());
                }
            }
        });
    }


    @JavascriptInterface
    @Keep
    public void vibrates(Object args, CompletionHandler<Object> handler) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (args instanceof JSONObject) {
                    // A missing duration gives 0 ms. The Vibrator is looked up once and kept in
                    // the static ApiUtils.vibrator field. If the service lookup returns null, it
                    // is tried again on the next call.
                    long duration = ((JSONObject) args).optLong("duration");
                    if (ApiUtils.vibrator == null) {
                        ApiUtils.vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
                    }
                    if (ApiUtils.vibrator != null)
                        ApiUtils.vibrator.vibrate(duration);
                }
                if (handler != null) {
                    handler.a(JsResult.defaultResult());
                }
            }
        });
    }

    @JavascriptInterface
    @Keep
    public void setMenus(Object args, CompletionHandler<Object> handler) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (args instanceof JSONObject) {
                    // Builds the full menu list anew on each call. Entries that are not JSON
                    // objects are skipped, missing string fields become empty strings, and a
                    // missing textColor becomes 0.
                    JSONArray menus = ((JSONObject) args).optJSONArray("menus");
                    ArrayList<AbsWebViewFragment.MenuItem2> menuList = new ArrayList<>();
                    if (menus != null) {
                        if (menus.length() > 0) {
                            for (int i = 0, length = menus.length(); i < length; i++) {
                                JSONObject item = menus.optJSONObject(i);
                                if (item != null) {
                                    menuList.add(new AbsWebViewFragment.MenuItem2(
                                            item.optString("id"),
                                            item.optString("iconId"),
                                            item.optString("iconUrl"),
                                            item.optString("text"),
                                            item.optInt("textColor")
                                    ));
                                }
                            }
                        }
                    }
                    // The list replaces the fragment's menus even when it is empty, so a missing
                    // or empty menus array clears them. For a non-web fragment the list is
                    // dropped.
                    if (pageHost.getFragment() instanceof AbsWebViewFragment) {
                        ((AbsWebViewFragment) pageHost.getFragment()).setMenuItems(menuList);
                    }
                }
                if (handler != null) {
                    handler.a(JsResult.defaultResult());
                }
            }
        });
    }

}
