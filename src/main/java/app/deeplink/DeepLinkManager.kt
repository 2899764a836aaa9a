/*
 * Finds a deferred deep link for a new install. fetchLink reads the clipboard, and a hierarchical
 * URI with a deep_link_sub1 query value goes to the callback as the link. Any other clipboard
 * content falls back to blurryAttr, which posts a device snapshot to the home HTTP service and
 * leaves the reply to BlurryAttrCallback. The attribution token, jump URL and activated flag are
 * written to SPUtils by their setters, and init reloads them, so init must run before they are
 * read. openShareUrl opens the stored jump URL once and then hands over to processJumpUri.
 */
package app.deeplink

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.tallara.SlsLogger
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.renlaro.android.hhostore.deferredlink.DeepLinkBean
import com.renlaro.android.hhostore.home.dto.AttrDeviceBean
import com.renlaro.android.hhostore.home.service.IHomeHttpService
import env.DeviceInfo
import env.EnvConfig
import logging.DebugLogger
import navigation.ActivityNavigator
import org.json.JSONObject
import service.locator.ServiceLocator
import java.util.Locale

/**
 * 剪贴板里的分享链接（deep_link_sub1），以及模糊归因返回的 at_token、跳转链接和各渠道点击 id
 */
object DeepLinkManager : DeferredLinkHandler<Any?, String?>("CLIPBOARD") {
    /**
     * Java code reaches the object through DeepLinkManager.instance, which is the object itself,
     * so there is no separate instance to create.
     */
    @JvmField
    val instance: DeepLinkManager = this

    /**
     * Set only by fetchLink when the clipboard text qualifies, and kept in memory only, not in
     * SPUtils.
     */
    var clipboardLink: String? = null

    val tag: String
        get() = logTag

    /**
     * Every assignment is also written under hho_deep_link_at_token, so the stored value follows
     * the field. The atToken, accessToken and deepLinkContent getters below all return this same
     * field.
     */
    var attToken: String? = null
        set(value) {
            field = value
            SPUtils.getInstance().put("hho_deep_link_at_token", value)
        }

    val atToken: String?
        get() = attToken

    val accessToken: String?
        get() = attToken

    var linkUrl: String? = null
        set(value) {
            field = value
            SPUtils.getInstance().put("hho_deep_link_url", value)
        }

    var activated: Boolean = false
        set(value) {
            field = value
            SPUtils.getInstance().put("hho_deep_link_activated", value)
        }

    val isActivated: Boolean
        get() = activated

    val deepLinkContent: String?
        get() = attToken

    fun init() {
        // Assigning through the setters writes each loaded value back to its own key, so init also
        // performs three preference writes.
        attToken = SPUtils.getInstance().getString("hho_deep_link_at_token", null)
        linkUrl = SPUtils.getInstance().getString("hho_deep_link_url", null)
        activated = SPUtils.getInstance().getBoolean("hho_deep_link_activated", false)
        DebugLogger.info("$logTag,init atToken:$attToken linkUrl:$linkUrl activated:$activated")
    }

    /**
     * 打开归因返回的跳转链接（只打开一次），再处理剪贴板链接的跳转
     */
    fun openShareUrl(activity: Activity?) {
        // A null activity returns at once: linkUrl stays stored and processJumpUri is skipped.
        if (activity == null) return
        val url = linkUrl
        if (!TextUtils.isEmpty(url)) {
            // The URL is cleared before it is opened, so it opens at most once even if
            // openShareUrl runs again or openUrl throws.
            linkUrl = null
            ActivityNavigator.getInstance().openUrl(activity, Uri.parse(EnvConfig.resolveUrl(url!!)), false)
            SlsLogger.getInstance().sendEvent("deep_link", "open_url", "BLURRY", "url=$url")
        }
        // Runs whether or not a jump URL was opened.
        processJumpUri(activity)
    }

    fun reportTwitterConversion(eventName: String, parameters: JSONObject?) {
        // The click id is read from preferences, with an empty string when none is stored, so the
        // event is still sent with an empty label.
        val clickId = SPUtils.getInstance().getString("hho_deep_link_tw_id", "")
        SlsLogger.getInstance().sendEvent("tw_conversion_event", eventName, clickId, "parameters=$parameters")
    }

    fun reportLineConversion(eventName: String, parameters: JSONObject?) {
        val clickId = SPUtils.getInstance().getString("hho_deep_link_line_id", "")
        SlsLogger.getInstance().sendEvent("line_conversion_event", eventName, clickId, "parameters=$parameters")
    }

    /**
     * 读取剪贴板：带 deep_link_sub1 的链接才当作分享链接
     */
    override fun fetchLink(param: Any?, callback: (String?) -> Unit) {
        val clipboard = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = clipboard?.primaryClip
        // Only the first clip item is used, and it is coerced to text so that non-text clips still
        // give a string. The text is empty when there is no clip.
        val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(Utils.getApp()).toString() else ""
        val uri = if (text.isEmpty()) null else Uri.parse(text)
        // The isHierarchical check is needed because getQueryParameter throws on opaque URIs such
        // as mailto:x. For example, x?deep_link_sub1=abc passes, while plain text like hello has
        // no query and goes to blurryAttr.
        if (uri != null && uri.isHierarchical && !TextUtils.isEmpty(uri.getQueryParameter("deep_link_sub1"))) {
            clipboardLink = text
            // The flag is stored before the callback runs, so it is set even if the callback
            // throws.
            SPUtils.getInstance().put("hho_get_social_activated", true)
            callback(text)
        } else {
            DebugLogger.info("$logTag,fetchLink, no link in clipboard")
            // On this path the callback is never invoked, and any result arrives through
            // BlurryAttrCallback instead.
            blurryAttr()
        }
    }

    /**
     * 模糊归因：用本机信息请求 at_token、跳转链接和点击 id（BlurryAttrCallback 保存）
     */
    fun blurryAttr() {
        val locale = Locale.getDefault()
        // The current token, or an empty string, is sent back to the service. First install time
        // defaults to 0 when unset, and the ABI is the first supported one, or empty if none is
        // listed.
        val bean = AttrDeviceBean(
            attToken.orEmpty(), "1.6.73", NetworkUtils.getNetworkOperatorName(), NetworkUtils.getNetworkType().name,
            locale.country, Build.SUPPORTED_ABIS.firstOrNull().orEmpty(), Build.BRAND, DeviceInfo.deviceId, Build.MODEL,
            SPUtils.getInstance().getLong("hho_first_install_time", 0L), locale.language, NetworkUtils.getIPAddress(true),
            "ANDROID", Build.VERSION.RELEASE, Runtime.getRuntime().availableProcessors(),
            ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth()
        )
        // enqueue runs the request asynchronously, and the same bean is handed to the callback
        // along with the response.
        ServiceLocator.current().getService(IHomeHttpService::class.java).blurryAttr(bean).enqueue(BlurryAttrCallback(bean))
    }

    override fun parseLinkData(linkData: String?): DeepLinkBean? {
        // Null or empty link data gives null without parsing.
        return if (linkData.isNullOrEmpty()) null else DeepLinkUriParser.parseDeepLink(Uri.parse(linkData))
    }
}
