package app.deeplink2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.debug.AboutFragment;
import app.debug.AccountSecurityFragment;
import app.debug.BucketDebugFragment;
import app.debug.ClipboardDebugFragment;
import app.debug.DebugFragment;
import app.debug.DeviceIdFragment;
import app.debug.ScanFragment;
import app.debug.ScanResultFragment;
import app.deeplink.FirebaseDeepLinkHandler;
import app.tallara.SlsLogger;
import app.rating.CommendDialogFragment;
import app.webview.PushEvaluateDialog;
import app.webview.PushWebViewDialog;
import app.webview.WebViewFragment;

import fenvato.AttachSlideImageFragment;
import fenvato.FenvaToFragment;
import fenvato.FavoriteTagFragment;
import fenvato.HomeTabFragment;
import fenvato.ImagePreviewFragment;
import fenvato.NotificationPermissionFragment;
import fenvato.VideoFragment;

import com.renlaro.android.hhostore.MainActivity;
import com.renlaro.android.hhostore.home.fragment.FeedsContainerFragment;

import env.EnvConfig;

import flutter.AppFlutterFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import navigation.Navigator;

import render.FlutterRenderModes;

import util.StringUtils;

/**
 * Holds no instance fields; the only shared state is the static pathRedirects table, filled once
 * when the class loads.
 */
public class DeepLinkRouter implements Navigator {

    @Override
    public int getRequestCode() {
        return 0;
    }

    @Override
    public Intent createIntent(Activity activity, Uri normalUri, boolean clearTop) {
        try {
            // The redirect runs first, so a mall-main.example store link is checked and routed as
            // its mobile-site page.
            normalUri = resolvePathRedirect(normalUri);
            // Share links carrying deep_link_sub1 are wrapped into a dynamic link that keeps the utm parameters
            Uri oldUri;
            try {
                // The whole link is decoded once, so parameters encoded inside another parameter's
                // value become readable. If decoding fails, the raw link is used.
                oldUri = Uri.parse(URLDecoder.decode(String.valueOf(normalUri), "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                oldUri = normalUri;
            }
            // The host test uses the undecoded link and the parameter test uses the decoded copy.
            // The wrapped result has host links.mall.example, so it is then routed through the
            // deferred-link branch further down.
            if ("link.bazaar.example".equals(normalUri.getHost()) && !TextUtils.isEmpty(oldUri.getQueryParameter("deep_link_sub1"))) {
                Uri.Builder linkBuilder = Uri.parse("https://links.mall.example/").buildUpon()
                        .appendQueryParameter("link", normalUri.toString());
                // Only these three keys are copied, and only when they appear in the decoded link.
                // The whole original link also travels along as the link parameter.
                for (String utmKey : new String[]{"utm_source", "utm_medium", "utm_campaign"}) {
                    String utmValue = oldUri.getQueryParameter(utmKey);
                    if (utmValue != null) {
                        linkBuilder.appendQueryParameter(utmKey, utmValue);
                    }
                }
                normalUri = linkBuilder.build();
            }

            String path = normalUri.getPath();
            String host = normalUri.getHost();
            String clearTopStr = normalUri.getQueryParameter("clear_top");
            // The caller's flag takes precedence; the query can only turn clear_top on, never off.
            boolean clearTopB = clearTop || "true".equals(clearTopStr);

            if ("mallclient".equals(host)) {
                // A mallclient link with no page path opens nothing.
                if (TextUtils.isEmpty(path) || "/".equals(path)) {
                    return null;
                }
                if ("/action/navigateTo".equals(path)) {
                    // The target is the url parameter. getQueryParameter already decodes it, and
                    // decoding it once more lets a doubly encoded target through before the
                    // redirect is applied. A malformed escape such as a lone % makes URLDecoder
                    // throw IllegalArgumentException, which reaches the outer catch and yields
                    // null.
                    String url = normalUri.getQueryParameter("url");
                    if (TextUtils.isEmpty(url)) {
                        return null;
                    }
                    try {
                        url = URLDecoder.decode(url, StandardCharsets.UTF_8.name());
                        Uri uri = Uri.parse(url);
                        url = resolvePathRedirect(uri).toString();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Intent intent = MainActivity.createLauncherIntent(activity);
                    intent.putExtra("urls", new String[]{url});
                    if (clearTopB) {
                        intent.putExtra("clear_top", true);
                    }
                    return intent;
                }
                //打开原生页面
                else if ("/page/accountSecurity".equals(path) || "/page/about".equals(path) || "/page/evaluate".equals(path) || "/page/commend_tip".equals(path) || "/page/notification_tip".equals(path) || path.startsWith("/flutter/")) {
                    // Listed native pages and flutter routes keep the mallclient link itself as
                    // the target. Other mallclient paths reach the same result through the final
                    // fallback.
                    Intent intent = MainActivity.createLauncherIntent(activity);
                    intent.putExtra("urls", new String[]{normalUri.toString()});
                    if (clearTopB) {
                        intent.putExtra("clear_top", true);
                    }
                    return intent;
                }
            } else {
                // For hosts other than the two bazaar site hosts, short-link hosts go to deferred
                // resolution and recognised mobile-site home and index links go through as they
                // are. Anything else drops to the fallback, which builds the same kind of intent.
                if (!"link.bazaar.example".equals(host) && !"www.bazaar.example".equals(host)) {
                    if ("links.mall.example".equals(host) || "s.bazaar.example".equals(host)) {
                        Intent intent = MainActivity.createLauncherIntent(activity);
                        if (clearTopB) {
                            intent.putExtra("clear_top", true);
                        }
                        // The short link is handed to FirebaseDeepLinkHandler to resolve. The
                        // returned intent carries no urls extra, only the launcher target and the
                        // optional clear_top.
                        FirebaseDeepLinkHandler.INSTANCE.fetchDeferredLink(new FirebaseDeepLinkHandler.FirebaseParam(null, activity, normalUri));
                        return intent;
                    } else if (isEmptyHomeUri(normalUri) || isIndexLookUri(normalUri) || isIndexBuyUri(normalUri) || isIndexPresellUri(normalUri)) {
                        Intent intent = MainActivity.createLauncherIntent(activity);
                        intent.putExtra("urls", new String[]{normalUri.toString()});
                        if (clearTopB) {
                            intent.putExtra("clear_top", true);
                        }
                        return intent;
                    }
                } else {
                    // On the two bazaar hosts an empty or root path opens nothing. /app pages and
                    // /att/ paths carry the real target in their url parameter, which is unwrapped
                    // the same way as navigateTo.
                    if (TextUtils.isEmpty(path) || "/".equals(path)) {
                        return null;
                    }
                    if ("/app".equals(path) || "/app/".equals(path) || "/app/index.html".equals(path)
                            || path.startsWith("/att/")) {
                        String url = normalUri.getQueryParameter("url");
                        if (TextUtils.isEmpty(url)) {
                            return null;
                        }
                        try {
                            url = URLDecoder.decode(url, StandardCharsets.UTF_8.name());
                            Uri uri = Uri.parse(url);
                            url = resolvePathRedirect(uri).toString();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Intent intent = MainActivity.createLauncherIntent(activity);
                        intent.putExtra("urls", new String[]{url});
                        if (clearTopB) {
                            intent.putExtra("clear_top", true);
                        }
                        return intent;
                    }
                }
            }
            // Fallback for every link not handled above: the main activity opens with the link
            // itself as the single target.
            Intent intent = MainActivity.createLauncherIntent(activity);
            intent.putExtra("urls", new String[]{normalUri.toString()});
            if (clearTopB) {
                intent.putExtra("clear_top", true);
            }
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is logged as a router_error event holding the link and the text "error:"
            // followed by the exception message; the caller then gets null.
            SlsLogger.getInstance().sendEvent("router_error", "getNavigateToIntent", normalUri == null ? "" : normalUri.toString(), ExceptionMessages.appendMessage(e, new StringBuilder("error:")));
        }
        return null;
    }

    /**
     * Unmatched links never yield null here; they fall through to a web view page configured by
     * bundle. Unlike createIntent, this method does not catch errors for most branches, so an
     * exception propagates to the caller.
     */
    @Override
    public Fragment createFragment(Activity activity, Uri uri, Bundle bundle) {
        //重定向入参外部传入uri必须#resolvePathRedirect
        uri = resolvePathRedirect(uri);
        String host = uri.getHost();
        List<String> itemIdList = null;

        String itemIdStr = uri.getQueryParameter("itemIdList");
        // Ids are comma-split with empty pieces dropped; for example ",12,,34" gives [12, 34]. The
        // result is null when the parameter is absent or empty.
        itemIdList = splitItemIds(itemIdStr);
        List<String> storeItemIdList = null;
        String idType = uri.getQueryParameter("idType");
        // With idType=hhoItemId the same ids count as store ids instead, and the plain item list
        // is cleared.
        if ("hhoItemId".equals(idType)) {
            storeItemIdList = itemIdList;
            itemIdList = null;
        }
        String storeItemIdStr = uri.getQueryParameter("hhoItemIdList");
        // An explicit hhoItemIdList replaces any store ids taken from itemIdList above; an empty
        // value leaves them as they are.
        if (!TextUtils.isEmpty(storeItemIdStr)) {
            storeItemIdList = splitItemIds(storeItemIdStr);
        }
        if ("mallclient".equals(host)) {
            if ("/page/debug".equals(uri.getPath())) {
                // Each mallclient page path is matched exactly, so a trailing slash or extra
                // segment misses every branch and ends at the web view fallback.
                return new DebugFragment(activity, uri);
            } else if ("/page/debug/bucket".equals(uri.getPath())) {
                return new BucketDebugFragment(activity, uri);
            } else if ("/page/debug/clip".equals(uri.getPath())) {
                return new ClipboardDebugFragment(activity, uri);
            } else if ("/page/debug/deviceId".equals(uri.getPath())) {
                return new DeviceIdFragment(activity, uri);
            } else if ("/page/scan".equals(uri.getPath())) {
                return new ScanFragment(activity, uri);
            } else if ("/page/scan_result".equals(uri.getPath())) {
                return new ScanResultFragment(activity, uri);
            } else if ("/page/favoriteTag".equals(uri.getPath())) {
                return new FavoriteTagFragment(activity, uri);
            }
            else if ("/page/tab/home".equals(uri.getPath())) {
                return new FeedsContainerFragment(activity, uri);
            }
            else if ("/page/home".equals(uri.getPath())) {
                return new HomeTabFragment(activity, uri);
            }
            else if ("/page/accountSecurity".equals(uri.getPath())) {
                return new AccountSecurityFragment(activity, uri);
            } else if ("/page/about".equals(uri.getPath())) {
                return new AboutFragment(activity, uri);
            } else if ("/page/notification_tip".equals(uri.getPath())) {
                return new NotificationPermissionFragment(activity, uri);
            } else if ("/page/evaluate".equals(uri.getPath())) {
                return new PushEvaluateDialog(activity, uri);
            } else if ("/page/commend_tip".equals(uri.getPath())) {
                return new CommendDialogFragment(activity, uri);
            } else if ("/page/indexBuy".equals(uri.getPath()) ||
                    "/page/indexBuy_Want".equals(uri.getPath()) ||
                    "/page/indexBuy_SNS".equals(uri.getPath())
            ) {
                // All three buy variants open the same index feed with the presell flag off.
                return createIndexFragment(activity, false, itemIdList, storeItemIdList, uri);
            } else if ("/page/indexPresell".equals(uri.getPath())) {
                // Presell links are rewritten to the /pages/index_buy path before the feed is
                // created, with the presell flag on.
                uri = uri.buildUpon().path("/pages/index_buy").build();
                return createIndexFragment(activity, true, itemIdList, storeItemIdList, uri);
            } else if ("/page/indexMixFeeds".equals(uri.getPath())) {
                // Mixed feeds keep their own path but are created with the presell flag on.
                return createIndexFragment(activity, true, itemIdList, storeItemIdList, uri);
            } else if ("/page/scaleImage".equals(uri.getPath())) {
                // imageList is split on commas with empty entries dropped, so "a.jpg,,b.jpg" gives
                // [a.jpg, b.jpg]. Unlike splitItemIds, it stays an empty list rather than null
                // when the parameter is absent.
                List<String> imageList = new ArrayList<>();
                String imageListStr = uri.getQueryParameter("imageList");
                if (!TextUtils.isEmpty(imageListStr)) {
                    imageList = new ArrayList<>(Arrays.asList(imageListStr.split(",")));
                    for (int i = imageList.size() - 1; i >= 0; i--) {
                        if (TextUtils.isEmpty(imageList.get(i))) {
                            imageList.remove(i);
                        }
                    }
                }
                int inx = 0;
                String inxStr = uri.getQueryParameter("inx");
                // A missing or non-numeric inx makes parseInt throw; the exception is caught and
                // the preview starts at index 0.
                try {
                    inx = Integer.parseInt(inxStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return new ImagePreviewFragment(activity, uri, imageList, inx);
            } else if ("/page/slideVideo".equals(uri.getPath())) {
                return new VideoFragment(activity, uri);
            } else if ("/page/slideImage".equals(uri.getPath())) {
                return new AttachSlideImageFragment(activity, uri);
            } else if (uri.getPath().startsWith("/flutter/")) {
                String query = uri.toString();
                if (query.contains("?")) {
                    query = query.substring(query.indexOf("?"));
                } else {
                    query = "";
                }
                // the route keeps its leading slash
                String flutterRoute = uri.getPath().substring("/flutter".length());
                flutterRoute = StringUtils.concat(flutterRoute, query);
                AppFlutterFragment fragment = null;
                try {
                    // The arguments use the keys read by the Flutter embedding's FlutterFragment.
                    // They set the initial route and the main Dart entrypoint, a transparent view
                    // whose render mode name comes from FlutterRenderModes.name(2), and an engine
                    // that is attached to the activity and destroyed with the fragment. Back
                    // presses are not handled automatically.
                    AppFlutterFragment castFragment = AppFlutterFragment.class.getDeclaredConstructor().newInstance();
                    if (castFragment == null) {
                        throw new RuntimeException("The FlutterFragment subclass sent in the constructor ("
                                + AppFlutterFragment.class.getCanonicalName() + ") does not match the expected return type.");
                    } else {
                        Bundle args = new Bundle();
                        args.putString("initial_route", flutterRoute);
                        boolean handleDeeplinking = false;
                        args.putBoolean("handle_deeplinking", handleDeeplinking);
                        args.putString("app_bundle_path", null);
                        String dartEntrypoint = "main";
                        args.putString("dart_entrypoint", dartEntrypoint);
                        int renderMode = 2;
                        args.putString("flutterview_render_mode", FlutterRenderModes.name(renderMode));
                        String transparencyMode = "transparent";
                        args.putString("flutterview_transparency_mode", transparencyMode);
                        args.putBoolean("should_attach_engine_to_activity", true);
                        boolean shouldDestroyEngineWithHost = true;
                        args.putBoolean("destroy_engine_with_fragment", shouldDestroyEngineWithHost);
                        boolean shouldAutomaticallyHandleOnBackPressed = false;
                        args.putBoolean("should_automatically_handle_on_back_pressed", shouldAutomaticallyHandleOnBackPressed);
                        boolean shouldDelayFirstAndroidViewDraw = false;
                        args.putBoolean("should_delay_first_android_view_draw", shouldDelayFirstAndroidViewDraw);
                        castFragment.setArguments(args);
                    }
                    fragment = castFragment;
                } catch (Exception e) {
                    // Any reflection or argument failure is rethrown unchecked, with the fragment
                    // class name in the message and the cause kept.
                    throw new RuntimeException(new StringBuilder("Could not instantiate FlutterFragment subclass (")
                            .append(AppFlutterFragment.class.getName()).append(")").toString(), e);
                }
                String url = uri.toString();
                // After its arguments are set, the fragment also receives the host activity and
                // the full link through its public fields.
                fragment.hostActivity = activity;
                fragment.url = url;
                return fragment;
            }
        } else {
            // For non-mallclient links, mobile-site home, index-buy and index-presell links open
            // native pages. Index-look links are not matched here and reach the web view path.
            if (isEmptyHomeUri(uri)) {
                return new HomeTabFragment(activity, uri);
            }
            else if (isIndexBuyUri(uri)) {
                return createIndexFragment(activity, false, itemIdList, storeItemIdList, uri);
            } else if (isIndexPresellUri(uri)) {
                uri = uri.buildUpon().path("/pages/index_buy").build();
                return createIndexFragment(activity, true, itemIdList, storeItemIdList, uri);
            }
        }

        // Every link not matched above, mallclient links included, gets here. The page is built
        // from bundle, not from uri.
        String cUrl = bundle.getString("url");

        //return push_web view
        if (!TextUtils.isEmpty(cUrl)) {
            try {
                Uri urlUri = Uri.parse(cUrl);
                // A url with hho_floating_window=1 opens as a dialog. Without viewHeight the
                // dialog gets no height argument; a numeric viewHeight is passed as a float. A
                // non-numeric viewHeight is caught and falls through to the full web view page.
                if ("1".equals(urlUri.getQueryParameter("hho_floating_window"))) {
                    String height = urlUri.getQueryParameter("viewHeight");
                    if (TextUtils.isEmpty(height)) {//floating_windows
                        return new PushWebViewDialog(activity, bundle);
                    } else {
                        try {
                            float parse = Float.parseFloat(height);
                            return new PushWebViewDialog(activity, bundle, parse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new WebViewFragment(activity, bundle);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String messageId = intent.getStringExtra("message_id");
        Uri uri = intent.getData();
        if (uri != null) {
            SlsLogger.getInstance().sendEvent("event_push",
                    "tapped",
                    null,
                    StringUtils.concat("messageId=", messageId),
                    "targetUrl=" + uri);
        }
    }

    /**
     * Builds the index feed page from the link's itemId, productId, from and log_channel
     * parameters plus the id lists parsed by createFragment.
     */
    public Fragment createIndexFragment(Activity activity, Boolean presell, List<String> itemIdList, List<String> storeItemIdList, Uri uri) {
        presell.booleanValue();
        String itemId = uri.getQueryParameter("itemId");
        String productId = uri.getQueryParameter("productId");
        String from = uri.getQueryParameter("from");
        String logChannel = uri.getQueryParameter("log_channel");
        return new FenvaToFragment(activity, uri, itemId, productId, itemIdList, storeItemIdList, from, logChannel);
    }

    /**
     * Maps main-site store paths to mobile-site pages. resolvePathRedirect looks paths up exactly,
     * so "/pages/orders/" with a trailing slash does not match "/pages/orders".
     */
    public final static Map<String, String> pathRedirects = new HashMap<>();

    static {
        // Store paths served by pages of the mobile site
        pathRedirects.put("/pages/address", "/address.html");
        pathRedirects.put("/pages/admin-check", "/adminCheck.html");
        pathRedirects.put("/pages/browse-history", "/browse_history.html");
        pathRedirects.put("/pages/buy-instruction", "/buyInstruction");
        pathRedirects.put("/cart", "/cart.html");
        pathRedirects.put("/pages/checkout", "/checkout.html");
        pathRedirects.put("/pages/my-collection", "/collection.html");
        pathRedirects.put("/confidence-buy.html", "/confidence_buy.html");
        pathRedirects.put("/pages/conversation-message", "/conversation_message.html");
        pathRedirects.put("/pages/coupons", "/coupons.html");
        pathRedirects.put("/pages/customer-service", "/customer.html");
        pathRedirects.put("/pages/delete_account", "/deleteAccount.html");
        pathRedirects.put("/pages/first_order_activity", "/firstOrderActivity.html");
        pathRedirects.put("/pages/fresher", "/fresher.html");
        pathRedirects.put("/pages/invite_activity", "/inviteActivity.html");
        pathRedirects.put("/pages/kankan-comment", "/kankan_comment.html");
        pathRedirects.put("/pages/limited-time-benefits", "/limited_time_benefits.html");
        pathRedirects.put("/pages/lower-price", "/lowerPrice.html");
        pathRedirects.put("/pages/message-center", "/message_center.html");
        pathRedirects.put("/pages/my-home", "/my_home.html");
        pathRedirects.put("/pages/my-score", "/my_score.html");
        pathRedirects.put("/pages/orders", "/orderList.html");
        pathRedirects.put("/pages/order-express", "/orderExpress.html");
        pathRedirects.put("/products", "/product.html");
        pathRedirects.put("/pages/promotion_activity_218", "/promotionActivity218.html");
        pathRedirects.put("/publish-reviews", "/publish_reviews.html");
        pathRedirects.put("/pages/refund", "/refund.html");
        pathRedirects.put("/pages/refund_instructions", "/refundInstructions.html");
        pathRedirects.put("/pages/reviews", "/reviews.html");
        pathRedirects.put("/pages/rule", "/rule.html");
        pathRedirects.put("/pages/score-detail", "/scoreDetail.html");
        pathRedirects.put("/pages/search", "/search.html");
        pathRedirects.put("/pages/seven-list", "/seven_list.html");
        pathRedirects.put("/pages/tag", "/tag.html");
        pathRedirects.put("/pages/top-list", "/top_list.html");
        pathRedirects.put("/pages/want", "/want.html");
        pathRedirects.put("/pages/worker", "/worker.html");
        pathRedirects.put("/pages/qa", "/qa.html");
        pathRedirects.put("/pages/made_list", "/made_list.html");
        pathRedirects.put("/pages/order_detail", "/order.html");
    }

    public static Uri buildClientUri(String path, Map<String, String> params) {
        Uri parse = Uri.parse("mallapp://mallclient" + path);
        Uri.Builder builder = parse.buildUpon();
        if (params != null && params.size() > 0) {
            Set<String> strings = params.keySet();
            for (String key : strings) {
                builder.appendQueryParameter(key, params.get(key));
            }
        }
        return builder.build();
    }

    /**
     * This and the following build methods are aliases that return exactly what buildClientUri
     * returns.
     */
    public static Uri buildAppUri(String path, Map<String, String> params) {
        return buildClientUri(path, params);
    }

    public static Uri buildHhoStoreUri(String path, Map<String, String> params) {
        return buildClientUri(path, params);
    }

    public static Uri buildUri(String path, Map<String, String> params) {
        return buildClientUri(path, params);
    }

    public static Uri buildStoreUri(String path, Map<String, String> params) {
        return buildClientUri(path, params);
    }

    public static Uri buildPageUri(String path, Map<String, String> params) {
        return buildClientUri(path, params);
    }

    public static Uri buildUrl(String path, Map<String, String> params) {
        return buildClientUri(path, params);
    }

    public static Uri build(String path, Map<String, String> params) {
        return buildClientUri(path, params);
    }

    /**
     * Alias of parseUriOrNull with the same arguments and result.
     */
    public static Uri parseUri(String singleUrl, boolean allowFeatureFromEnvHost) {
        return parseUriOrNull(singleUrl, allowFeatureFromEnvHost);
    }

    /**
     * True only for the /pages/index_buy path on one of the five mobile-site hosts; every other
     * host gives false.
     */
    public static boolean isIndexBuyUri(Uri uri) {
        boolean isIndexUri = true;
        String host = uri.getHost();
        if ("mall-main.example".equals(host) || "mall-pre.example".equals(host) || "m.mall.example".equals(host) || "pre-m.mall.example".equals(host) || "daily-m.mall.example".equals(host)) {
            isIndexUri = "/pages/index_buy".equals(uri.getPath());
        } else {
            isIndexUri = false;
        }
        return isIndexUri;
    }

    public static boolean isEmptyHomeUri(Uri uri) {
        boolean isEmptyHomeUri = false;
        String host = uri.getHost();
        if ("mall-main.example".equals(host) || "mall-pre.example".equals(host) || "m.mall.example".equals(host) || "pre-m.mall.example".equals(host) || "daily-m.mall.example".equals(host)) {
            String path = uri.getPath();
            isEmptyHomeUri = TextUtils.isEmpty(path) || "/".equals(path);
            if(isEmptyHomeUri){
                isEmptyHomeUri = TextUtils.isEmpty(uri.getQueryParameter("productId"));
            }
        }
        return isEmptyHomeUri;
    }

    /**
     * Unlike the other host tests, this one also accepts non-mobile hosts, where it checks the
     * mallclient-style path /page/indexLook instead of /pages/index_look.
     */
    public static boolean isIndexLookUri(Uri uri) {
        String host = uri.getHost();
        if ("mall-main.example".equals(host) || "mall-pre.example".equals(host) || "m.mall.example".equals(host) || "pre-m.mall.example".equals(host) || "daily-m.mall.example".equals(host)) {
            return "/pages/index_look".equals(uri.getPath());
        } else {
            return uri.getPath().equals("/page/indexLook");
        }
    }

    /**
     * True only for the /pages/index_presell path on a mobile-site host. createFragment then
     * rewrites such a link to /pages/index_buy.
     */
    public static boolean isIndexPresellUri(Uri uri) {
        boolean isIndexUri = true;
        String host = uri.getHost();
        if ("mall-main.example".equals(host) || "mall-pre.example".equals(host) || "m.mall.example".equals(host) || "pre-m.mall.example".equals(host) || "daily-m.mall.example".equals(host)) {
            isIndexUri = "/pages/index_presell".equals(uri.getPath());
        } else {
            isIndexUri = false;
        }
        return isIndexUri;
    }

    // Moves store links to the matching page of the mobile site
    public static Uri resolvePathRedirect(Uri uri) {
        if ("mall-main.example".equals(uri.getHost())) {
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                // The /products/ prefix is tested before the table, so a product link never uses
                // the /products entry, which matches only the bare /products path.
                if (path.startsWith("/products/")) {
                    String raw = uri.toString();
                    String s = raw.replaceFirst("mall-main\\.example", "m.mall.example");
                    Uri parse = Uri.parse(s);
                    Uri.Builder builder = parse.buildUpon();
                    // The id comes from the original link's last path segment, because the builder
                    // has already replaced the path.
                    uri = builder.path("/product.html").appendQueryParameter("productId", uri.getLastPathSegment()).build();
                } else if (pathRedirects.containsKey(uri.getPath())) {
                    String raw = uri.toString();
                    String s = raw.replaceFirst("mall-main\\.example", "m.mall.example");
                    Uri parse = Uri.parse(s);
                    Uri.Builder builder = parse.buildUpon();
                    uri = builder.path(pathRedirects.get(uri.getPath())).build();
                }

            }
        }
        return uri;
    }

    /**
     * Returns null, not an empty list, for a null or empty string; otherwise it returns the
     * comma-split ids with empty pieces removed. The loop scans from the end so that each removal
     * does not shift entries not yet checked.
     */
    public static List<String> splitItemIds(String itemIds) {
        List<String> items = null;
        if (!TextUtils.isEmpty(itemIds)) {
            items = new ArrayList<>(Arrays.asList(itemIds.split(",")));
            for (int i = items.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(items.get(i))) {
                    items.remove(i);
                }
            }
        }
        return items;
    }

    public static Uri parseUriOrNull(String singleUrl, boolean allowFeatureFromEnvHost) {
        if (TextUtils.isEmpty(singleUrl)) {
            return null;
        }
        if (!singleUrl.startsWith("http")) {
            singleUrl = StringUtils.concat("https://m.mall.example", singleUrl);
        }
        String obj = singleUrl;
        if (allowFeatureFromEnvHost) {
             obj = EnvConfig.resolveUrl(singleUrl);
        }
        Uri uri = null;
        try {
            uri = Uri.parse(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

}
