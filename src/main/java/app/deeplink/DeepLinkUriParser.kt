/*
 * Turns an ad deep-link URI into a DeepLinkBean by reading its query parameters. deep_link_sub1
 * decides how deep_link_value is used: as a filter for feed entries, as a web page to open, or as
 * a native route. The attribution parameters are copied in every case.
 */
package app.deeplink

import android.net.Uri
import android.text.TextUtils
import com.renlaro.android.hhostore.deferredlink.DeepLinkBean
import env.EnvConfig

object DeepLinkUriParser {

    /**
     * 解析 广告的传参规则
     */
    @JvmStatic
    fun parseDeepLink(uri: Uri): DeepLinkBean {
        //deep_link_sub1 : 代表时点
        val deepLinkSub1: String? = uri.getQueryParameter("deep_link_sub1")
        //deep_link_value 代表传递的 参数
        val deepLinkValue: String? = uri.getQueryParameter("deep_link_value")
        //filterUri: 如果存在 不为空，deepLinkValue 需要根据此链接过滤一次再跳转
        var filterUri: String? = null
        var jumpUri: String? = null
        // Any other or missing deep_link_sub1 leaves both filterUri and jumpUri null, but the bean
        // is still returned with its attribution fields.
        when (deepLinkSub1) {
            //feed需要走对应跳转 逻辑了
            "feed_kankan", "feed_maimai", "feed_zaoniao" -> {
                filterUri = deepLinkValue
            }
            "h5_link" -> {
                // Example: hho_nav_bar=1 with hho_status_bar=x gives the resolved page with
                // hho_nav_bar=1&hho_status_bar=0 appended. Any non-empty flag other than "1"
                // becomes "0", and an absent or empty flag is not passed on.
                if (deepLinkValue != null && !deepLinkValue.isEmpty()) {

                    val uriBuilder = Uri.parse(EnvConfig.resolveUrl(deepLinkValue)).buildUpon()
                    if (!TextUtils.isEmpty(uri.getQueryParameter("hho_nav_bar"))) {
                        if (TextUtils.equals(uri.getQueryParameter("hho_nav_bar"), "1")) {
                            uriBuilder.appendQueryParameter("hho_nav_bar", "1")
                        } else {
                            uriBuilder.appendQueryParameter("hho_nav_bar", "0")
                        }
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("hho_status_bar"))) {
                        if (TextUtils.equals(uri.getQueryParameter("hho_status_bar"), "1")) {
                            uriBuilder.appendQueryParameter("hho_status_bar", "1")
                        } else {
                            uriBuilder.appendQueryParameter("hho_status_bar", "0")
                        }
                    }
                    jumpUri = uriBuilder.build().toString()
                } else {
                    //兼容 deepLinkValue 为空
                    jumpUri = deepLinkValue
                }
            }
            "native_link" -> {
                // The native route is passed through unresolved, and processJumpUri later resolves
                // it like any other jumpUri.
                jumpUri = deepLinkValue
            }
        }

        //聚合 参考当前的 函数，进行聚合处理。
        return DeepLinkBean(
            deepLinkSub1 = deepLinkSub1,
            deepLinkValue = deepLinkValue,
            filterUri = filterUri,
            jumpUri = jumpUri,
        ).apply {
            mediaSource = uri.getQueryParameter("media_source")
            selectedAdSetIds = uri.getQueryParameter("selected_adset_ids")
            selectedCampaignIds = uri.getQueryParameter("selected_campaign_ids")
            selectedAdIds = uri.getQueryParameter("selected_ad_ids")
        }
    }
}
