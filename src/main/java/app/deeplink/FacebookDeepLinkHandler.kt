/*
 * Facebook source for deferred deep links: it asks the Facebook SDK for deferred app-link data
 * using the application context and converts the target URI through DeepLinkUriParser. One shared
 * instance is exposed under three names for Kotlin and Java callers.
 */
package app.deeplink

import com.blankj.utilcode.util.Utils
import com.facebook.applinks.AppLinkData
import com.renlaro.android.hhostore.deferredlink.DeepLinkBean
import logging.DebugLogger

class FacebookDeepLinkHandler: DeferredLinkHandler<Any?, Any?>("FACEBOOK") {
    companion object {
        @JvmField
        val instance: FacebookDeepLinkHandler = FacebookDeepLinkHandler()

        @JvmField
        val INSTANCE: FacebookDeepLinkHandler = instance

        @JvmStatic
        fun getInstance(): FacebookDeepLinkHandler = instance
    }
    override fun fetchLink(param: Any?, callback: (Any?) -> Unit) {
        val context = Utils.getApp()
        AppLinkData.fetchDeferredAppLinkData(context) { appLinkData ->
            callback(appLinkData)
        }
    }

    /**
     * 获取广告跳转
     */
    override fun parseLinkData(linkData: Any?): DeepLinkBean? {
        // No data or no target URI yields null, so fetchDeferredLink stores nothing, and because
        // its fetched flag is already set, the fetch is not repeated.
        val deepLinkResult = linkData as AppLinkData?
        return if (deepLinkResult != null) {
            val uri = deepLinkResult.targetUri
            if (uri != null) {
                DebugLogger.info("$logTag,solveDynamicLinkData, $uri")
                DeepLinkUriParser.parseDeepLink(uri)
            } else {
                DebugLogger.info("$logTag,solveDynamicLinkData, deepLinkResult empty")
                null
            }
        } else {
            DebugLogger.info("$logTag,solveDynamicLinkData, deepLinkResult empty")
            null
        }
    }
}
