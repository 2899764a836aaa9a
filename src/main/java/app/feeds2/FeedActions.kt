/*
 * Turns a FenvaToFeedItem from the feed into display strings, URLs and navigation actions. Most
 * getters read the item's metaFields, sceneInfo and price fields and fall back to an empty string,
 * null, false or zero when data is missing. The open methods first check that the fragment still
 * has a context. They then send a click event through the shared SlsLogger from slsLogger(), build
 * a URL with the build helpers and hand it to ActivityNavigator. openActivityDetail can pass
 * control to openSceneItem, which can fall back to openActivityDetail or reuse openItemDetail with
 * a synthetic item, so openItemDetail's logging and tracking also run on that path.
 */
package app.feeds2

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import fenvato.FenvaToFragment
import app.callback.ConfigTask
import app.callback.FeedsResultHandler
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.renlaro.android.commonbase.util.NumberFormats
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.ActivityMetaFields
import com.renlaro.android.hhostore.home.dto.AddFeedsToCartConfig
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.FenvaToMetaFields
import com.renlaro.android.hhostore.home.dto.FeedbackBean
import com.renlaro.android.hhostore.home.dto.FeedbackReqBean
import com.renlaro.android.hhostore.home.dto.FeedsActivityBean
import com.renlaro.android.hhostore.home.dto.HashTagProduct
import com.renlaro.android.hhostore.home.dto.SceneProduct
import com.renlaro.android.hhostore.home.dto.SpecialFeedsInfo
import com.renlaro.android.hhostore.home.service.IHomeHttpService
import app.deeplink2.DeepLinkRouter
import env.EnvConfig
import fbtracking.FacebookTracker
import feedback.FeedbackSubscriber
import service.locator.ServiceLocator
import navigation.ActivityNavigator
import org.json.JSONObject
import app.tallara.SlsLogger
import remoteconfig.RemoteConfigManager
import io.reactivex.android.schedulers.AndroidSchedulers
import session.AuthSession
import tiktok.TiktokTracker
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

class FeedActions {
    companion object {
        /**
         * Picks one of two fixed labels. The first is used only when metaFields.targetPeopleType
         * is exactly VIP_LITE. The second is used for any other value, including a null
         * metaFields. A null item yields an empty string.
         */
        @JvmStatic
        fun getBuyTypeLabel(item: FenvaToFeedItem?): String {
            val feedItem: FenvaToFeedItem = item ?: return ""
            return if ("VIP_LITE" == (feedItem.metaFields?.targetPeopleType)) {
                "\u65e9\u5272"
            } else {
                "\u8cfc\u5165"
            }
        }

        /**
         * True only when metaFields.hotName is non-null with at least one character; a name made
         * only of spaces still counts as present.
         */
        fun hasHotName(item: FenvaToFeedItem?): Boolean {
            val feedItem: FenvaToFeedItem = item ?: return false
            val metaFields: FenvaToMetaFields = feedItem.metaFields ?: return false
            return metaFields.hotName != null && metaFields.hotName!!.isNotEmpty()
        }

        /**
         * Returns the i-th entry of sceneInfo.sceneProductList, or null when the item, sceneInfo
         * or list is missing or i is past the end; only the upper bound is checked, so i must not
         * be negative.
         */
        @JvmStatic
        fun getSceneProduct(
            item: FenvaToFeedItem?,
            i: Int
        ): SceneProduct? {
            val feedItem: FenvaToFeedItem = item ?: return null
            if (feedItem.sceneInfo == null || feedItem.sceneInfo!!.sceneProductList == null) {
                return null
            }
            if (feedItem.sceneInfo!!.sceneProductList!!.size > i) {
                return feedItem.sceneInfo!!.sceneProductList!!.get(i)
            }
            return null
        }

        @JvmStatic
        fun getOtherFeed(
            item: FenvaToFeedItem?,
            i: Int
        ): FenvaToFeedItem? {
            val otherFeeds: List<FenvaToFeedItem?> =
                item?._otherFeedsList ?: return null
            // size >= i + 1 is the same bound as size > i: for a list of three, indexes 0 to 2
            // return an entry (which may itself be null) and 3 returns null.
            return if (otherFeeds.size >= i + 1) otherFeeds.get(i) else null
        }

        @JvmStatic
        fun getHashTagProduct(
            item: FenvaToFeedItem?,
            i: Int
        ): HashTagProduct? {
            val feedItem: FenvaToFeedItem = item ?: return null
            if (feedItem.sceneInfo == null || feedItem.sceneInfo!!.hashTags == null || feedItem.sceneInfo!!.hashTags!!.isEmpty()) {
                return null
            }
            // Only the first hashtag's tagProducts are read; later hashtags are never consulted,
            // and a null tagProducts counts as size 0 so every i yields null.
            val productList: List<HashTagProduct>? =
                feedItem.sceneInfo!!.hashTags!!.get(0).tagProducts
            if ((productList?.size ?: 0) > i) {
                return feedItem.sceneInfo!!.hashTags!!.get(0).tagProducts!!.get(i)
            }
            return null
        }

        /**
         * Yields an empty string when the item, its sceneInfo or the title is null.
         */
        @JvmStatic
        fun getSceneTitle(item: FenvaToFeedItem?): String {
            val feedItem: FenvaToFeedItem = item ?: return ""
            return if (feedItem.sceneInfo != null) {
                feedItem.sceneInfo!!.title ?: ""
            } else ""
        }

        /**
         * Opens the product page for item and records the click. The three try blocks are
         * independent: a failure while logging or navigating does not stop the content-view
         * tracking, and neither stops the Analytics buy click.
         */
        fun openItemDetail(
            fragment: Fragment?,
            item: FenvaToFeedItem?,
            itemIndex: Int?,
            source: String
        ) {
            val feedItem: FenvaToFeedItem = item ?: return
            if (fragment == null || fragment.getContext() == null) {
                return
            }
            try {
                val dataList: MutableList<String?> = ArrayList()
                dataList.add(feedItem.feedId)
                if (feedItem._otherFeedsList != null) {
                    val it: Iterator<FenvaToFeedItem> =
                        feedItem._otherFeedsList!!.iterator()
                    while (it.hasNext()) {
                        dataList.add(it.next().feedId)
                    }
                }
                // The click event carries the feed id and the clicked area, plus optional biz
                // type, position and official-comment fields added below; interaction is sent as
                // the string "1".
                val extraLogs: MutableMap<String, Any?> = mutableMapOf(
                    "link_id" to "btn_to_detail",
                    "item_id" to feedItem.feedId,
                    "click_area" to source
                )
                if (!TextUtils.isEmpty(feedItem.bizType)) {
                    extraLogs.put("biz_type", feedItem.bizType)
                }
                if (itemIndex == null || itemIndex.toInt() < 0) {
                } else {
                    // Any non-negative itemIndex marks the cell as multi-item and is logged as a
                    // string, so an index of 2 is sent as "2".
                    extraLogs.put("cell_type", "multiple_items")
                    extraLogs.put("item_index", itemIndex.toString() + "")
                }
                // Official-comment fields are logged only when source is official_comment and
                // officialExperienceInfo exists; a missing slogan or nickname is sent as an empty
                // string.
                if ("official_comment" == source && feedItem.officialExperienceInfo != null) {
                    extraLogs.put("link_type", "official_good_comment")
                    extraLogs.put("slogan", feedItem.officialExperienceInfo!!.slogan ?: "")
                    extraLogs.put("nickName", feedItem.officialExperienceInfo!!.nickName ?: "")
                }
                extraLogs.put("interaction", "1")
                slsLogger().sendMapEvent("click", null, null, extraLogs)
                // Only official_comment clicks pass source into the URL; every other source builds
                // it with null, which buildItemDetailUrl turns into an empty source parameter.
                if ("official_comment" == source) {
                    ActivityNavigator.getInstance()
                        .openUrl(fragment.requireActivity(), Uri.parse(buildItemDetailUrl(fragment, feedItem, source)), false)
                } else {
                    ActivityNavigator.getInstance().openUrl(
                        fragment.requireActivity(),
                        Uri.parse(buildItemDetailUrl(fragment, feedItem, null)),
                        false
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                // The content-view tracking sends price as an integer amount in JPY, together with
                // the item id and category, replacing null fields with empty strings.
                val bundle: Bundle = Bundle()
                bundle.putInt("af_price", feedItem.price)
                bundle.putString("af_content_id", if (feedItem.itemId != null) feedItem.itemId else "")
                bundle.putString("af_content_type", if (feedItem.category != null) feedItem.category else "")
                bundle.putString("af_currency", "JPY")
                bundle.putString("hho_content_from", "fenvato")
                FacebookTracker(fragment.requireActivity(), null, null).logEvent(
                    "fb_content_view",
                    bundle
                )
                val json: JSONObject = JSONObject()
                json.put("content_type", if (feedItem.category != null) feedItem.category else "")
                json.put("content_id", if (feedItem.itemId != null) feedItem.itemId else "")
                json.put("description", "fenvato")
                json.put("currency", "JPY")
                json.put("value", feedItem.price)
                TiktokTracker.client.track("ViewContent", json)
                TiktokTracker.flush()
            } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
            try {
                // A price of exactly 0 adds creative_name=zero_price to the buy click; any other
                // price sends only link_id and item_id.
                if (feedItem.price == 0) {
                    Analytics.get().logEvent(
                        "click",
                        "link_id", "btn_buy",
                        "item_id", feedItem.itemId,
                        "creative_name", "zero_price"
                    )
                } else {
                    Analytics.get()
                        .logEvent("click", "link_id", "btn_buy", "item_id", feedItem.itemId)
                }
            } catch (e3: java.lang.Exception) {
                e3.printStackTrace()
            }
        }

        /**
         * 构造BuyBuy商品页的Uri
         */
        fun buildItemDetailUrl(
            fragment: Fragment?,
            item: FenvaToFeedItem?,
            source: String?
        ): String {
            // Returns an empty string instead of a URL when the item or the fragment's context is
            // missing; openItemDetail still passes the result to Uri.parse.
            val feedItem: FenvaToFeedItem = item ?: return ""
            if (fragment == null || fragment.getContext() == null) {
                return ""
            }
            val sb: StringBuilder = StringBuilder()
            sb.append("https://m.shop.example/new_product.html")
            sb.append("#open=")
            // The #open= fragment holds the current time in milliseconds, so each call yields a
            // different URL. Uri.Builder keeps that fragment last, so the query parameters
            // appended below land before it.
            sb.append(System.currentTimeMillis())
            val resolved: String = EnvConfig.resolve(sb.toString())
            // The channel comes from FenvaToFragment.resolveCategory() when the host is that
            // fragment and the call returns non-null; any other fragment, or a null category, logs
            // as feed3.
            val channel: String =
                if (fragment is FenvaToFragment) fragment.resolveCategory() ?: "feed3" else "feed3"
            val buildUpon: Uri.Builder = Uri.parse(resolved).buildUpon()
            buildUpon.appendQueryParameter("hho_nav_bar", "1")
            buildUpon.appendQueryParameter("itemId", feedItem.itemId)
            buildUpon.appendQueryParameter("log_channel", "" + channel)
            buildUpon.appendQueryParameter(
                "video_provider",
                feedItem.metaFields?.feedsAttribute ?: ""
            )
            // A missing cardType or source is sent as an empty parameter rather than omitted, so
            // both keys are always in the URL.
            buildUpon.appendQueryParameter(
                "cardType",
                if (TextUtils.isEmpty(feedItem.cardType)) "" else feedItem.cardType
            )
            buildUpon.appendQueryParameter("source", if (TextUtils.isEmpty(source)) "" else source)
            return buildUpon.build().toString()
        }

        /**
         * Builds the page URL for a special feed by putting specialFeedsInfo.h5url after the shop
         * host. noTimestamp pins #open= to 0, so repeated calls for the same item and size give
         * the same string. width and height arrive in pixels and are sent in dp; at density 3, a
         * width of 1080 is sent as 360.
         */
        fun getH5Url(
            item: FenvaToFeedItem?,
            noTimestamp: Boolean,
            width: Int,
            height: Int
        ): String {
            val feedItem: FenvaToFeedItem = item ?: return ""
            if (feedItem.specialFeedsInfo == null) {
                return ""
            }
            // A null or empty h5url gives an empty string rather than a bare host URL.
            if (feedItem.specialFeedsInfo!!.h5url == null || feedItem.specialFeedsInfo!!.h5url!!.length <= 0) {
                return ""
            }
            val specialFeedsInfo: SpecialFeedsInfo =
                feedItem.specialFeedsInfo!!
            val sb: StringBuilder = StringBuilder()
            sb.append("https://m.shop.example")
            sb.append(specialFeedsInfo.h5url)
            sb.append("#open=")
            sb.append(if (noTimestamp) 0L else System.currentTimeMillis())
            val resolved: String = EnvConfig.resolve(sb.toString())
            val buildUpon: Uri.Builder = Uri.parse(resolved).buildUpon()
            buildUpon.appendQueryParameter("channel", specialFeedsInfo.channel)
            buildUpon.appendQueryParameter("screen_width", SizeUtils.px2dp(width.toFloat()).toString())
            buildUpon.appendQueryParameter("screen_height", SizeUtils.px2dp(height.toFloat()).toString())
            val build: Uri = buildUpon.build()
            Log.d("jdoe", "getH5Url=$build")
            return build.toString()
        }

        /**
         * Returns true at once when countdownDayFlag is set. With countdownFlag set, the current
         * time must lie strictly between activity.startTime and activity.endTime, or the result is
         * false; a time equal to either bound counts as outside. Past that check, or with neither
         * flag set, the result is true only when mainImgDesc and tagUrl are both non-empty.
         */
        fun isCountdownActive(item: FenvaToFeedItem?): Boolean {
            val feedItem: FenvaToFeedItem = item ?: return false
            val activity: FeedsActivityBean = feedItem.activity ?: return false
            val activityMeta: ActivityMetaFields = activity.metaFields ?: return false
            if (activityMeta.countdownDayFlag) {
                return true
            }
            if (activityMeta.countdownFlag) {
                // getTimeInMillis is epoch milliseconds, and the Tokyo time zone does not change
                // that value.
                val millis: Long = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"))
                    .getTimeInMillis();
                if (millis <= activity.startTime || millis >= activity.endTime) {
                    return false
                }
            }
            if (!TextUtils.isEmpty(activityMeta.mainImgDesc) && !TextUtils.isEmpty(activityMeta.tagUrl)) {
                return true
            }
            return false
        }

        /**
         * Logs a title click and opens url; nothing happens when the item, the fragment context or
         * url is missing or empty. A relative url is prefixed with the shop host, and an #open=
         * timestamp is added only when url has no fragment of its own.
         */
        fun openTitleLink(
            fragment: Fragment?,
            item: FenvaToFeedItem?,
            url: String?,
            cardType: String
        ) {
            val feedItem: FenvaToFeedItem = item ?: return
            if (fragment == null || fragment.getContext() == null) {
                return
            }
            if (TextUtils.isEmpty(url)) {
                return
            }
            try {
                val extraLogs: MutableMap<String, Any?> = hashMapOf(
                    "link_id" to "btn_card_title",
                    "item_id" to feedItem.itemId,
                    "card_type" to cardType,
                    "item_category" to if (feedItem.category != null) feedItem.category else ""
                )
                extraLogs.put("biz_type", feedItem.bizType)
                extraLogs.put("biz_type", feedItem.bizType)
                val dataList: MutableList<String?> = ArrayList()
                dataList.add(feedItem.feedId)
                if (feedItem._otherFeedsList != null) {
                    val it: Iterator<FenvaToFeedItem> =
                        feedItem._otherFeedsList!!.iterator()
                    while (it.hasNext()) {
                        dataList.add(it.next().feedId)
                    }
                }
                // dataList always holds at least the item's feedId, so id_list and
                // cell_type=multiple_items are sent on every title click.
                if (!dataList.isEmpty()) {
                    extraLogs.put("id_list", dataList)
                    extraLogs.put("cell_type", "multiple_items")
                }
                feedItem.activity?.type?.also { type ->
                    extraLogs.put("activity_type", type)
                }
                // Unlike openItemDetail and openAddToCart, this event logs interaction as the
                // integer 1 rather than the string "1".
                extraLogs.put("interaction", 1)
                slsLogger().sendMapEvent("click", null, null, extraLogs)
                var value: String = url!!
                if (!url.startsWith("http")) {
                    value = "https://m.shop.example".toString() + url
                }
                // The fragment check reads the original url. Prefixing the host never adds a
                // fragment, so an input such as /a#x keeps its own fragment and gets no timestamp.
                if (TextUtils.isEmpty(Uri.parse(url).getFragment())) {
                    value += "#open=${System.currentTimeMillis()}"
                }
                val data: Uri = Uri.parse(EnvConfig.resolve(value)).buildUpon().build()
                ActivityNavigator.getInstance().openUrl(fragment.requireActivity(), data, false)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 打开场景中指定商品的详情，未开启商品详情时打开优惠详情
         */
        fun openSceneItem(
            fragment: Fragment?,
            item: FenvaToFeedItem?,
            i: Int
        ) {
            if (item == null) {
                return
            }
            if (fragment == null || fragment.getContext() == null) {
                return
            }
            // Only ACTIVITY items are handled here; any other biz type returns without opening
            // anything.
            if ("ACTIVITY" != item.bizType) {
                return
            }
            if (item.sceneInfo == null || !item.sceneInfo!!.showItemDetail) {
                openActivityDetail(fragment, item)
                return
            }
            val productList: List<SceneProduct>? =
                item.sceneInfo!!.sceneProductList
            if (productList == null) {
                return
            }
            if (productList.size <= i) {
                return
            }
            // Only bizType and the product's hhoItemId, used as both item id and feed id, are set
            // before openItemDetail logs, tracks and navigates with this item under source card
            // and no index.
            val materialFeed: FenvaToFeedItem = FenvaToFeedItem()
            materialFeed.bizType = "ACTIVITY"
            materialFeed.itemId = productList.get(i).hhoItemId
            materialFeed.feedId = productList.get(i).hhoItemId
            openItemDetail(fragment, materialFeed, null, "card")
        }

        /**
         * 打开优惠详情
         */
        fun openActivityDetail(
            fragment: Fragment?,
            item: FenvaToFeedItem?
        ) {
            val feedItem: FenvaToFeedItem = item ?: return
            if (fragment == null || fragment.getContext() == null) {
                return
            }
            // An item with an empty feedId opens nothing, since the undertaking URL is keyed on
            // feedId.
            if (TextUtils.isEmpty(feedItem.feedId)) {
                return
            }
            // A product counts only when both hhoItemId and imageUrl are non-empty.
            val filteredProducts: MutableList<SceneProduct> = ArrayList()
            // A missing sceneInfo or sceneProductList counts as an empty product list.
            val it: Iterator<SceneProduct> =
                (feedItem.sceneInfo?.sceneProductList ?: emptyList<SceneProduct>()).iterator()
            while (it.hasNext()) {
                val product: SceneProduct = it.next()
                if (!product.hhoItemId.isNullOrEmpty() && !product.imageUrl.isNullOrEmpty()) {
                    filteredProducts.add(product)
                }
            }
            // 仅一个商品且开启商品详情时直接打开商品详情
            if (filteredProducts.size == 1 && feedItem.sceneInfo?.showItemDetail == true) {
                // With showItemDetail true, openSceneItem does not route back here. If bizType is
                // not ACTIVITY, it returns without opening anything.
                openSceneItem(fragment, item, 0)
                return
            }
            try {
                // The btn_feeds_activity event and the navigation happen only when a non-empty URL
                // was built.
                val undertakingUrl: String = buildUndertakingUrl(item)
                if (!undertakingUrl.isEmpty()) {
                    slsLogger().sendEvent(
                        "btn_feeds_activity",
                        null,
                        null,
                        "link_id=btn_feeds_activity",
                        "item_id=" + feedItem.feedId
                    )
                    ActivityNavigator.getInstance()
                        .openUrl(fragment.requireActivity(), Uri.parse(undertakingUrl), false)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 获取当前信息流的优惠h5详情
         */
        fun buildUndertakingUrl(item: FenvaToFeedItem?): String {
            val feedItem: FenvaToFeedItem = item ?: return ""
            if (TextUtils.isEmpty(feedItem.feedId)) {
                return ""
            }
            // The floating window height is 65% of the app screen height in dp: a 2400 px screen
            // at density 3 gives 1560 px, sent as 520.
            val viewHeight: Int = SizeUtils.px2dp(ScreenUtils.getAppScreenHeight() * 0.65f)
            return Uri.parse(
                "https://m.shop.example/undertaking.html#open=" + System.currentTimeMillis()
            )
                .buildUpon()
                .appendQueryParameter("hho_floating_window", "1")
                .appendQueryParameter("hho_progress", "0")
                .appendQueryParameter("viewHeight", viewHeight.toString())
                .appendQueryParameter("pc_id", feedItem.feedId)
                .build()
                .toString()
        }

        /**
         * 打开加入购物车页面，未登录时跳转登录页
         */
        @JvmStatic
        fun openAddToCart(
            fragment: Fragment?,
            item: FenvaToFeedItem?,
            isMultiple: Boolean?,
            num: Int?
        ) {
            // The add-cart window height is 70% of the app screen height in dp, and it is computed
            // before any null check.
            val viewHeight: Int = SizeUtils.px2dp(ScreenUtils.getAppScreenHeight() * 0.7f)
            val feedItem: FenvaToFeedItem = item ?: return
            if (fragment == null || fragment.getContext() == null) {
                return
            }
            // A visitor who is not logged in gets a show_login event and is sent to the login
            // route; the cart page is not opened for them.
            if (!AuthSession.isLoggedIn()) {
                slsLogger().sendEvent(
                    "show_login",
                    null,
                    null,
                    "link_id=visitor_mode",
                    "type=add_cart"
                )
                ActivityNavigator.getInstance().openUrl(
                    fragment.requireActivity(),
                    DeepLinkRouter.buildHhoStoreUri("/flutter/account/third/login", null),
                    false
                )
                return
            }
            val addCartUrl: String = EnvConfig.resolve(
                "https://m.shop.example/add_cart.html?" +
                        "hho_nav_bar=4&" +
                        "hho_floating_window=1&" +
                        "hho_progress=0&" +
                        "itemId=" + feedItem.itemId + "&" +
                        "viewHeight=" + viewHeight + "&" +
                        "from=feeds"
            )
            try {
                // The cart page opens before the click event is built, so if openUrl throws, the
                // event is skipped.
                ActivityNavigator.getInstance().openUrl(
                    fragment.requireActivity(), Uri.parse(addCartUrl), false
                )
                val extraLogs: MutableMap<String, Any?> = mutableMapOf(
                    "link_id" to "btn_add_cart",
                    "item_id" to feedItem.itemId,
                    "interaction" to "1"
                )
                // cell_type=multiple_items is added only when isMultiple is true; a null
                // isMultiple counts as false.
                if (isMultiple != null && isMultiple) {
                    extraLogs.put("cell_type", "multiple_items")
                }
                slsLogger().sendMapEvent("click", null, null, extraLogs)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 信息流加购功能开关配置
         */
        @JvmStatic
        fun isAddToCartEnabled(item: FenvaToFeedItem?): Boolean {
            // Enabled only when the android_feeds_add_to_cart_new remote config parses to a
            // non-null AddFeedsToCartConfig with switch set and the item is not VIP_LITE; a null
            // item passes the VIP_LITE check.
            val addFeedsToCartConfig: AddFeedsToCartConfig? =
                RemoteConfigManager.parseConfig(
                    "android_feeds_add_to_cart_new",
                    AddFeedsToCartConfig::class.java
                )
            return addFeedsToCartConfig != null && addFeedsToCartConfig.switch && "VIP_LITE" != (item?.metaFields?.targetPeopleType)
        }

        /**
         * Returns 0 for any item that is not VIP_LITE, and 0 is never a valid Android resource id.
         */
        @JvmStatic
        fun getVipLiteIconRes(item: FenvaToFeedItem?): Int {
            return if ("VIP_LITE" == item?.metaFields?.targetPeopleType) R.drawable.icon_vip_lite else 0
        }

        @JvmStatic
        fun isVipLite(item: FenvaToFeedItem?): Boolean {
            if (item?.metaFields == null) {
                return false
            }
            return "VIP_LITE" == item.metaFields?.targetPeopleType
        }

        @JvmStatic
        fun getPriceText(item: FenvaToFeedItem?): String {
            val feedItem: FenvaToFeedItem = item ?: return ""
            val metaFields: FenvaToMetaFields = feedItem.metaFields ?: return ""
            // Once countDownEndTime is earlier than the current epoch milliseconds and
            // restorePrice is set, restorePrice is shown instead of price. Both are formatted with
            // thousands grouping, so 12800 becomes 12,800.
            if (metaFields.restorePrice != null && metaFields.countDownEndTime != null && metaFields.countDownEndTime!! < System.currentTimeMillis()
            ) {
                return NumberFormats.formatLong(
                    "#,###",
                    metaFields.restorePrice.toLong()
                )
            }
            return NumberFormats.formatLong("#,###", feedItem.price.toLong())
        }

        /**
         * 被划掉的价格
         */
        @JvmStatic
        fun getOriginPriceText(item: FenvaToFeedItem?): String {
            val feedItem: FenvaToFeedItem = item ?: return ""
            // A zero or negative origin price gives an empty string. Otherwise the grouped number
            // is followed by a fixed unit suffix, so 3000 gives 3,000 plus the suffix.
            if (feedItem.originPrice <= 0) {
                return ""
            }
            return NumberFormats.formatLong("#,###", feedItem.originPrice.toLong()) + "\u5186"
        }

        @JvmStatic
        fun getTitleText(item: FenvaToFeedItem?): String {
            // Each title tag is followed by one space, then the title is added with leading and
            // trailing characters up to ' ' removed: tags A and B with title " Sale " give "A B
            // Sale".
            val feedItem: FenvaToFeedItem = item ?: return ""
            val sb: StringBuilder = StringBuilder()
            if (feedItem.titleTagsV2 != null && feedItem.titleTagsV2!!.size > 0) {
                val it: Iterator<String> = feedItem.titleTagsV2!!.iterator()
                while (it.hasNext()) {
                    sb.append(it.next() + " ")
                }
            }
            if (!TextUtils.isEmpty(feedItem.title)) {
                sb.append(feedItem.title!!.trim({ it <= ' ' }).toString())
            }
            return sb.toString()
        }

        @JvmStatic
        fun formatCount(count: Long): String {
            // Counts above 10000 are shown in units of 10000 with suffix w, and counts above 1000
            // in thousands with suffix k, both rounded half up to one decimal. So 12345 gives
            // 1.2w, 1550 gives 1.6k, and exactly 10000 falls into the k branch as 10.0k; 1000 and
            // below are printed unchanged.
            if (count > 10000) {
                return BigDecimal(count).divide(
                    BigDecimal.valueOf(10000L)
                ).setScale(
                    1,
                    BigDecimal.ROUND_HALF_UP
                ).toString() + "w"
            } else if (count > 1000) {
                return BigDecimal(count).divide(
                    BigDecimal.valueOf(1000L)
                ).setScale(
                    1,
                    BigDecimal.ROUND_HALF_UP
                ).toString() + "k"
            } else {
                return count.toString()
            }
        }

        @JvmStatic
        fun openCreatorPage(
            fragment: Fragment?,
            item: FenvaToFeedItem?,
            clickType: Int
        ) {
            // A creator id is required; without one, nothing is logged or opened.
            if (fragment == null || fragment.getContext() == null || TextUtils.isEmpty(
                    item?.sceneInfo?.creator?.id
                )
            ) {
                return
            }
            try {
                val map: MutableMap<String?, String?> =
                    HashMap()
                // clickType 1 logs the creator button link id; any other value logs the creator
                // name link id.
                if (clickType == 1) {
                    val strArr: Array<String?> = arrayOf(
                        "link_id=feeds_funny_creator_btn",
                        "creator_id=" + item?.sceneInfo?.creator?.id,
                        "item_id=" + item?.itemId
                    )
                    slsLogger().sendEventWithSteps("click", null, null, null, null, *strArr)
                } else {
                    val strArr2: Array<String?> = arrayOf(
                        "link_id=feeds_funny_creator_name",
                        "creator_id=" + item?.sceneInfo?.creator?.id,
                        "item_id=" + item?.itemId
                    )
                    slsLogger().sendEventWithSteps("click", null, null, null, null, *strArr2)
                }
                map.put("id", item?.sceneInfo?.creator?.id)
                // follow is sent as the string form of _liked, or as "false" when _liked is null.
                map.put("follow", if ((item?.sceneInfo?.creator?._liked == null)) "false" else item?.sceneInfo?.creator?._liked.toString())
                val data: Uri = DeepLinkRouter.buildHhoStoreUri("/flutter/funny/creator/page", map)
                ActivityNavigator.getInstance().openUrl(fragment.requireActivity(), data, false)
            } catch (e: java.lang.Exception) {
            }
        }

        /**
         * 用户对视频/图文的反馈：偏好设置时打开偏好标签页，否则提交不感兴趣
         */
        fun submitFeedback(fragment: Fragment?, item: FenvaToFeedItem?, content: FeedbackBean) {
            val feedItem: FenvaToFeedItem = item ?: return
            // This click event is sent before the branch below, so it goes out for both preference
            // and dislike feedback.
            slsLogger().sendMapEvent(
                "click", null, null, mapOf(
                    "feedId" to feedItem.feedId,
                    "type" to (content._type ?: ""),
                    "link_type" to (if ("preference" == (content.code)) "preference" else "dislike"),
                    "link_name" to (content.name ?: ""),
                    "link_code" to (content.code ?: ""),
                    "video_provider" to (feedItem.metaFields?.feedsAttribute ?: "")
                )
            )
            // The toast text is chosen up front but only used in the dislike branch, where it is
            // handed to FeedbackSubscriber.
            val toastCon: String = if ("preference" == (content.code)) {
                """
                    お好み設定完了、
                    おすすめコンテンツが最適化されます
                    """.trimIndent()
            } else {
                """
                    フィードバック完了、
                    関連する商品のおすすめを減らします
                    """.trimIndent()
            }
            if ("preference" == (content.code)) {
                if (fragment != null) {
                    val args: MutableMap<String?, String?> =
                        HashMap()
                    args.put("source", "3")
                    ActivityNavigator.getInstance().openUrl(
                        fragment.requireActivity(),
                        DeepLinkRouter.buildHhoStoreUri(
                            "/page/favoriteTag",
                            args
                        ),
                        false
                    )
                    // Only a FenvaToFragment host gets needsRefresh set and its current index
                    // reset to -1; other fragments just open the preference page.
                    if (fragment is FenvaToFragment) {
                        fragment.needsRefresh = true
                        fragment.currentIndexLiveData.value = -1
                    }
                }
                return
            }

            // 踩
            val saveFeedbackReq: FeedbackReqBean =
                FeedbackReqBean(if (content.code == null) "" else content.code, feedItem.feedId)
            // The dislike request goes through the IHomeHttpService from ServiceLocator, and its
            // result is observed on the main thread by a FeedbackSubscriber holding the content,
            // the fragment (possibly null) and the toast text.
            ServiceLocator.current().getService(IHomeHttpService::class.java)
                .saveFeedback(saveFeedbackReq).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FeedbackSubscriber(
                        content,
                        fragment,
                        toastCon
                    ),
                    ConfigTask.TASK_11,
                    FeedsResultHandler.TASK_0
                )
        }

        /**
         * 获取埋点日志单例，首次使用时创建
         */
        private fun slsLogger(): SlsLogger {
            // Double-checked creation: the outer check skips the lock once an instance exists, and
            // the inner check stops two threads that both saw null from each creating an
            // SlsLogger.
            if (SlsLogger.instance == null) {
                synchronized(SlsLogger::class.java) {
                    if (SlsLogger.instance == null) {
                        SlsLogger.instance = SlsLogger(null)
                    }
                }
            }
            return SlsLogger.instance!!
        }
    }
}
