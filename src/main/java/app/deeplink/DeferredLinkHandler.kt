/*
 * Base for deferred deep-link sources. Each subclass fetches raw link data from its provider and
 * turns it into a DeepLinkBean. This class then stores the bean in SharedPreferences under a key
 * for its source, reports it to the server and preloads the linked goods. A saved bean is restored
 * in init, so the report and the goods load repeat on each construction until clearDeepLink
 * empties the key. processJumpUri consumes the bean by opening its jumpUri and then clearing it,
 * while a persisted flag lets fetchDeferredLink call the provider only once per source.
 */
package app.deeplink

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.renlaro.android.commonbase.util.EmptyObserver
import com.renlaro.android.hhostore.deferredlink.DeepLinkBean
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.FeedsDetailReqBean
import com.renlaro.android.hhostore.home.service.IHomeHttpService
import env.DeviceInfo
import env.EnvConfig
import api.FeedsApi
import logging.DebugLogger
import navigation.ActivityNavigator
import service.locator.ServiceLocator
import session.AuthSession
import app.tallara.SlsLogger

/**
 * 处理deepLink 的行为
 * 1.启动，主动二次恢复数据
 * 2.根据渠道接口，从启动拿取deepLink数据
 * 4.保存deepLink信息，处理导航，上报服务端，加载goods 信息
 */
abstract class DeferredLinkHandler<T, R>(@JvmField val source: String) {
    /**
     * Persisted flag that stops fetchDeferredLink from asking the provider again, kept separately
     * for each source.
     */
    val fetchedKey = "HHO_DEEP_LINK_FETCH_$source"
    val logTag = "BaseDeepLink_$source"

    /**
     * Current link for this source. It is null when nothing was fetched or after the link was
     * consumed.
     */
    var deepLinkInfo: DeepLinkBean? = null
    /**
     * Detail items for deepLinkInfo's itemId, set asynchronously, so they can still be null right
     * after a link arrives.
     */
    var goodsItems: List<FenvaToFeedItem>? = null

    companion object {
        val instance: DeepLinkManager
            get() = DeepLinkManager

        val clipboardLink: String?
            get() = DeepLinkManager.clipboardLink
    }

    init {
        // clearDeepLink writes an empty value under this key, so a consumed link is not restored.
        val saveDeepLinkData = SPUtils.getInstance().getString("HHO_DEEP_LINK_" + source, "")
        DebugLogger.info("$logTag,init  $saveDeepLinkData")
        if (!TextUtils.isEmpty(saveDeepLinkData)) {
            GsonUtils.fromJson(saveDeepLinkData, DeepLinkBean::class.java)?.let {
                deepLinkInfo = it
                // Reporting runs again on every construction while a saved link exists, so the
                // same link is sent each time.
                reportDeepLink()
                loadGoodsItems()
            }
        }
    }

    /**
     * 清除deepLink数据
     */
    open fun clearDeepLink() {
        deepLinkInfo = null
        goodsItems = null
        // Emptying the stored JSON keeps init from restoring this link. The fetched flag stays
        // set, so no new fetch follows.
        SPUtils.getInstance().put("HHO_DEEP_LINK_$source", "")
        DebugLogger.info("$logTag,clear")
    }


    fun reset() = clearDeepLink()

    fun handle(param: T) = fetchDeferredLink(param)

    /**
     * 异步获取延迟 deepLink 跳转
     */
    fun fetchDeferredLink(param: T) {
        // The flag is written before the provider is called. A repeated call during the first
        // launch, or any later launch, therefore returns here even if the first fetch never
        // delivered data.
        if (SPUtils.getInstance().getBoolean(fetchedKey, false)) {
            DebugLogger.info("$logTag,fetchDeferredLink fetched return")
            return
        }
        //避免首次多次触发。
        SPUtils.getInstance().put(fetchedKey, true)
        fetchLink(param) { linkData ->
            DebugLogger.info("$logTag,fetchDeferredLink callback $linkData")
            // A null parse result leaves any existing link and stored data untouched. Otherwise
            // the new bean replaces the old one and is saved as JSON so init can restore it, then
            // it is reported and its goods are loaded.
            parseLinkData(linkData)?.let { dynamicLinkData ->
                DebugLogger.info("$logTag,setDeepLinkInfo, deepLinkInfo:$dynamicLinkData")
                this.deepLinkInfo = dynamicLinkData
                SPUtils.getInstance().put("HHO_DEEP_LINK_$source", GsonUtils.toJson(dynamicLinkData))
                DebugLogger.info("$logTag,saveData, deepLinkInfo:$dynamicLinkData")
                reportDeepLink()
                loadGoodsItems()
            }
        }
    }

    /**
     * 加载商品信息
     */
    fun loadGoodsItems() {
        // itemId holds comma-separated ids. For example, "12,34" becomes two GOODS detail requests
        // sent in one getFeedsDetail call on the IO scheduler, and the result replaces goodsItems.
        val itemId = deepLinkInfo?.itemId ?: return
        DebugLogger.info("$logTag,loadGoodsItem, itemId:$itemId")
        itemId.split(",").let { items ->
            val itemRequest = if (items.isNotEmpty()) {
                val type = "GOODS"
                items.map { FeedsDetailReqBean(type, it) }
            } else null
            itemRequest?.let { itemList ->
                val logic = ServiceLocator.current().getService(FeedsApi::class.java)
                logic.getFeedsDetail(itemList)
            }
        }?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.subscribe(
            { goodsItems = it },
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION
        )
    }


    /**
     * 处理 跳转 uri
     */
    fun processJumpUri(activity: Activity?) {
        // Each guard only logs and returns, leaving the stored link in place for a later call.
        if (activity == null) {
            DebugLogger.info("$logTag,processJumpUri, activity == null")
            return
        }
        if (deepLinkInfo == null) {
            DebugLogger.info("$logTag,processJumpUri, deepLinkInfo == null")
            return
        }
        val jumpUri = deepLinkInfo?.jumpUri
        if (TextUtils.isEmpty(jumpUri)) {
            DebugLogger.info("$logTag,processJumpUri, jumpUri== null")
            return
        }
        // 当有跳转url的时候 加载网页
        try {
            DebugLogger.info("$logTag,processJumpUri $jumpUri")
            jumpUri?.let {
                val resolvedUrl = EnvConfig.resolveUrl(it)
                val url = Uri.parse(resolvedUrl)
                ActivityNavigator.getInstance().openUrl(activity, url, false)
                SlsLogger.getInstance().sendEvent("deep_link", "open_url", source, "url=$it")
            }
            // The link is consumed only after navigation and the event succeed. If either throws,
            // the catch skips clearDeepLink and the link stays stored for another attempt.
            clearDeepLink()
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLogger.error("$logTag,processJumpUri error:${e.message}")
        }
    }

    /**
     * 上报 deepLink 信息：已登录上报用户字段，未登录上报设备字段
     */
    fun reportDeepLink() {
        if (deepLinkInfo == null) return
        // Both branches build the same payload map. A logged-in user gets it saved against their
        // uid, with source as the second field. Otherwise an openAppWithLink log event is sent
        // first, and then the map goes to the device record keyed by deviceId. Responses are
        // discarded through EmptyObserver.
        if (AuthSession.isLoggedIn()) {
            DebugLogger.info("$logTag,reportAfterLogin goods:${deepLinkInfo?.itemId}")
            val params = source
            val uid = AuthSession.getUid2()
            val service = ServiceLocator.current().getService(
                IHomeHttpService::class.java
            )
            val params2 = hashMapOf(
                "media_source" to deepLinkInfo?.mediaSource,
                "deeplinkMedium" to deepLinkInfo?.deepLinkMedium,
                "campaign" to deepLinkInfo?.campaign,
                "deep_link_sub1" to deepLinkInfo?.deepLinkSub1,
                "deep_link_value" to deepLinkInfo?.deepLinkValue,
                "deviceId" to DeviceInfo.deviceId,
                "selected_campaign_ids" to deepLinkInfo?.selectedCampaignIds,
                "selected_adset_ids" to deepLinkInfo?.selectedAdSetIds,
                "selected_ad_ids" to deepLinkInfo?.selectedAdIds
            )
            service.batchSaveUserMetaFields(
                IHomeHttpService.UserMetaFields(
                    uid,
                    params,
                    params2
                )
            ).subscribe(EmptyObserver())
        } else {
            DebugLogger.info("$logTag,reportToServer goods:${deepLinkInfo?.itemId}")
            val params = source
            val deviceId = DeviceInfo.deviceId
            SlsLogger.getInstance().sendEventWithSteps(
                "openAppWithLink",
                deviceId,
                deepLinkInfo?.deepLinkSub1,
                deepLinkInfo?.deepLinkValue,
                deepLinkInfo?.mediaSource,
                "source=$params",
                "deeplinkMedium=${deepLinkInfo?.deepLinkMedium}",
                "campaign=${deepLinkInfo?.campaign}"
            )
            val service = ServiceLocator.current().getService(
                IHomeHttpService::class.java
            )
            val params2 = hashMapOf(
                "media_source" to deepLinkInfo?.mediaSource,
                "deeplinkMedium" to deepLinkInfo?.deepLinkMedium,
                "campaign" to deepLinkInfo?.campaign,
                "deep_link_sub1" to deepLinkInfo?.deepLinkSub1,
                "deep_link_value" to deepLinkInfo?.deepLinkValue,
                "deviceId" to DeviceInfo.deviceId,
                "selected_campaign_ids" to deepLinkInfo?.selectedCampaignIds,
                "selected_adset_ids" to deepLinkInfo?.selectedAdSetIds,
                "selected_ad_ids" to deepLinkInfo?.selectedAdIds
            )
            service.saveDeviceMetaFields(
                IHomeHttpService.DeviceMetaFields(
                    deviceId,
                    params2
                )
            ).subscribe(EmptyObserver())
        }
    }


    /**
     * 子类实现 获取link 入口
     * @param param 是本地拿到的 信息
     * @param callback 内部需要回调获取的信息
     */
    abstract fun fetchLink(param: T, callback: (R) -> Unit)

    /**
     * 子类实现 解析方法
     * @param linkData 解析link 信息
     * @return 解析后的 deepLink 信息
     */
    abstract fun parseLinkData(linkData: R): DeepLinkBean?
}
