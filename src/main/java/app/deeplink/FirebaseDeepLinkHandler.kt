/*
 * Firebase Dynamic Links source for deferred deep links. fetchLink resolves a dynamic link from a
 * launch intent, a page URI or both. parseLinkData decodes that link, parses it with
 * DeepLinkUriParser and overlays Firebase's UTM values. One shared instance is exposed under three
 * names.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.renlaro.android.hhostore.deferredlink.DeepLinkBean
import logging.DebugLogger
import java.net.URLDecoder

/**
 * 专门处理链接分发的事情。
 */
class FirebaseDeepLinkHandler:
    DeferredLinkHandler<FirebaseDeepLinkHandler.FirebaseParam?, PendingDynamicLinkData?>("FIREBASE") {
    companion object {
        @JvmField
        val instance: FirebaseDeepLinkHandler = FirebaseDeepLinkHandler()

        @JvmField
        val INSTANCE: FirebaseDeepLinkHandler = instance

        @JvmStatic
        fun getInstance(): FirebaseDeepLinkHandler = instance
    }

    /**
     * The no-argument constructor gives an all-null param, for which fetchLink makes no request.
     */
    data class FirebaseParam(val intent: Intent?, val activity: Activity?, val pageUri: Uri?) {
        constructor() : this(null, null, null)
    }

    /**
     * 获取 firebase 延迟跳转 (fetchDeferredLink 会优先执行)
     * intent : request dynamicLink
     * pageUri: 外部注册监听时，带过来的参数
     */
    override fun fetchLink(param: FirebaseParam?, callback: (PendingDynamicLinkData?) -> Unit) {
        // Nothing is requested without an activity. With both intent and pageUri set, two lookups
        // run and the callback may fire twice, with the later success replacing the earlier bean.
        // Listeners are tied to the activity and removed when it stops, and failures are only
        // printed.
        param?.takeIf { it.activity !== null }?.let {
            it.intent?.let { intent ->
                DebugLogger.info("$logTag,fetch，ByIntent $intent")
                Firebase.dynamicLinks
                    .getDynamicLink(intent)
                    .addOnSuccessListener(param.activity!!) { linkData -> callback(linkData) }
                    .addOnFailureListener(param.activity) { e -> e.printStackTrace() }
            }
            it.pageUri?.let { pageUri ->
                DebugLogger.info("$logTag,fetchDeferredLinkByUri $pageUri")
                Firebase.dynamicLinks
                    .getDynamicLink(pageUri)
                    .addOnSuccessListener(it.activity!!) { linkData -> callback(linkData) }
                    .addOnFailureListener(it.activity) { e -> e.printStackTrace() }
            }
        }
    }

    /**
     * 获取广告跳转
     */
    override fun parseLinkData(linkData: PendingDynamicLinkData?): DeepLinkBean? {
        var deepLinkBean: DeepLinkBean? = null
        linkData?.let {
            var deepLink: Uri? = it.link
            DebugLogger.info("$logTag,solveDynamicLinkData, deepLink endecode:$deepLink")
            // One decoding pass turns escapes such as %26 into & so nested query parameters become
            // readable, and it also turns + into a space. On failure the raw link is kept.
            try {
                deepLink =
                    Uri.parse(URLDecoder.decode(deepLink.toString(), "UTF-8"))
            } catch (e: Exception) {
                DebugLogger.info("$logTag,solveDynamicLinkData, error:${e.message}")
                e.printStackTrace()
            }
            if (deepLink != null) {
                deepLinkBean = DeepLinkUriParser.parseDeepLink(deepLink!!)
            }
            deepLinkBean?.apply {
                // UTM values always overwrite, so utm_source replaces the media_source query
                // value, and a missing UTM key sets the field to null.
                campaign = linkData.utmParameters["utm_campaign"]?.toString()
                mediaSource = linkData.utmParameters["utm_source"]?.toString()
                deepLinkMedium = linkData.utmParameters["utm_medium"]?.toString()
            }
        }
        return deepLinkBean
    }
}
