/*
 * Holds the state of the main feed and builds and sends merged-feed requests, with an optional
 * early "preload" request whose result the first real load can reuse. preloadFeeds is gated by a
 * remote switch: it cancels any earlier preload, records the request in firstRequest, sets status
 * to DOING and subscribes to the request at once. getMergeFeeds builds its own request and reuses
 * the preload only when status is SUCCESS or DOING and that request matches firstRequest;
 * otherwise it calls the network through pureMergeFeeds2. Every getMergeFeeds call then marks the
 * preload UNVALID and disposes its subscription, so one preload serves at most one load.
 * reportFeedStatus separately posts per-item status events.
 */
package app.feeds

import android.text.TextUtils
import android.util.Log
import api.FeedsApi
import fenvato.PointAnimationHandler
import app.callback.FeedsCallbackTask
import app.callback.FeedsResultHandler
import app.callback.ModeCallback
import app.callback.ConfigTask
import app.callback.ReportCallback
import app.callback.ResponseCallback
import app.points.PointActivityConstants
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList
import com.renlaro.android.hhostore.home.dto.FavoriteTagBean
import com.renlaro.android.hhostore.home.dto.FeedsDetailReqBean
import com.renlaro.android.hhostore.home.dto.FeedsRequestBean
import com.renlaro.android.hhostore.home.dto.ReportFeedStatusParams
import com.renlaro.android.hhostore.remoteconfig.CommonSwitchConfig
import app.deeplink.DeepLinkManager
import app.deeplink.FacebookDeepLinkHandler
import app.deeplink.FirebaseDeepLinkHandler
import env.DeviceInfo
import io.reactivex.disposables.Disposable
import functions.RxFunctions
import app.home.callback.FeedCallbacks
import app.home.callback.HomeCallbacks
import okhttp3.ResponseBody as ResponseContent
import io.reactivex.Observable as ResponseCall
import io.reactivex.internal.operators.observable.ObservableJust as Just
import app.tallara.SlsLogger
import app.pageview.ClickTabStore as SettingsStore
import app.pageview.TrackState
import remoteconfig.RemoteConfigManager
import service.locator.ServiceLocator
import session.AuthSession
import java.util.concurrent.atomic.AtomicBoolean

object FeedsRepository {

    /**
     * Set to null by clearMainFeeds; getMergeFeeds and buildFeedsRequest take a cursor parameter
     * of the same name, which shadows this field inside them.
     */
    @JvmField
    var cursor: String? = null
    /**
     * Reused by getMergeFeeds only while status is SUCCESS and its dataList is non-empty;
     * preloadFeeds resets it to null before each new preload.
     */
    @JvmField
    var preloadedFeeds: FenvaToFeedsList? = null
    /**
     * The preload stream itself; while status is DOING, getMergeFeeds returns this observable
     * instead of sending a new request.
     */
    var preloadObservable: ResponseCall<FenvaToFeedsList>? = null
    /**
     * Preload lifecycle: preloadFeeds sets DOING when it starts or UNVALID when the switch is off,
     * and getMergeFeeds sets UNVALID after any call, which blocks reuse until the next
     * preloadFeeds.
     */
    @JvmField
    var status = FeedsStatus.UNKNOWN
    /**
     * Subscription to the preload, disposed when a new preload starts or when getMergeFeeds runs.
     */
    var preloadDisposable: Disposable? = null
    @JvmField
    var preloadEnabled: Boolean = false
    /**
     * The request the preload was sent with; getMergeFeeds compares its own request to it with
     * isSame before reusing any preload result.
     */
    var firstRequest: FeedsRequestBean? = null

    @JvmField
    var favoriteTag: FavoriteTagBean? = null

    enum class FeedsStatus {
        UNKNOWN,
        DOING,
        SUCCESS,
        FAILED,
        UNVALID
    }

    /**
     * clearMainFeeds writes an empty string under "mainFeeds" here rather than removing the key,
     * so the key stays present.
     */
    val feedsCache = HashMap<String, String>()
    //数据缓存
    val categoryFeeds = HashMap<String, List<FenvaToFeedItem>?>()
    val pageCounts = HashMap<String, Int>()
    /**
     * Same HashMap instance as pageCounts, so a write through either name shows up under both.
     */
    @JvmField
    val categoryPositions = pageCounts
    @JvmField
    val loadingFlag = AtomicBoolean(false)
    /**
     * Same AtomicBoolean as loadingFlag; setting one sets the other.
     */
    @JvmField
    val isLoading = loadingFlag

    /**
     * Clears paging for the main feed: the cursor goes back to null and the cached "mainFeeds"
     * list is removed from categoryFeeds.
     */
    fun clearMainFeeds() {
        if (cursor != null) {
            cursor = null
        }
        categoryFeeds.remove("mainFeeds")
        feedsCache["mainFeeds"] = ""
    }

    @JvmStatic
    fun resetFeeds() = clearMainFeeds()

    @JvmStatic
    fun fillFeedsList(source: ResponseCall<List<FenvaToFeedItem>>): ResponseCall<List<FenvaToFeedItem>> {
        return mapFeedItems(source)
    }

    fun mapFeedItems(source: ResponseCall<List<FenvaToFeedItem>>): ResponseCall<List<FenvaToFeedItem>> {
        // Runs the three mappers in the order shown on each emitted list; the cast gives callers
        // back the list type they expect.
        return source
            .map(FeedCallbacks.FEED_ITEM_CALLBACK)
            .map(HomeCallbacks.POINT_CALLBACK)
            .map(ReportCallback.ITEMS_MAPPER) as ResponseCall<List<FenvaToFeedItem>>
    }

    /**
     * 给第一个商品子视频列表填充数据
     */
    fun linkOtherFeeds(mergeFeeds: List<FenvaToFeedItem>, updateNewUser: Boolean) {
        // Only GOODS and PUSH items take part, in their original order; with two or more, the
        // first one gets the rest as its _otherFeedsList. Example: [GOODS a, VIDEO b, PUSH c,
        // GOODS d] gives a the list [c, d], and a's bizType becomes NEW_USER_PAGE when
        // updateNewUser is true. With zero or one match nothing changes, and mergeFeeds itself is
        // never reordered or shortened.
        val duplicatedFeeds = mergeFeeds.filter { "GOODS" == it.bizType || "PUSH" == it.bizType }
        if (duplicatedFeeds.size >= 2) {
            val first = duplicatedFeeds.first()
            val otherFeeds = ArrayList<FenvaToFeedItem>()
            for (i in 1 until duplicatedFeeds.size) {
                otherFeeds.add(duplicatedFeeds[i])
            }
            if (updateNewUser) {
                first.bizType = "NEW_USER_PAGE"
            }
            first._otherFeedsList = otherFeeds
        }
    }

    fun getMergeFeeds(
        cursor: String?,
        feedId: String?
    ): ResponseCall<FenvaToFeedsList> {
        Log.d("FeedsRepository", "getMergeFeeds------cursor：$cursor--feedId：$feedId")
        // The request is built first, because its comparison with firstRequest decides whether the
        // preload can be reused.
        val feedsRequest = buildFeedsRequest(cursor,feedId)
        val feedVideos: ResponseCall<FenvaToFeedsList>?
        if (status != FeedsStatus.UNVALID){
            Log.d("FeedsRepository","preloadFeedsData------status：$status")
            // Creates the shared SlsLogger on first use with double-checked locking, then logs the
            // preload status as its ordinal, for example DOING as "1" and SUCCESS as "2".
            if (SlsLogger.instance == null) {
                synchronized(SlsLogger::class.java) {
                    if (SlsLogger.instance == null) {
                        SlsLogger.instance = SlsLogger(null)
                    }
                }
            }
            SlsLogger.instance!!.logEvent("pre_request_callback_status", status.ordinal.toString(), null)
        }
        if ((status == FeedsStatus.SUCCESS || status == FeedsStatus.DOING)) {
            if (feedsRequest.isSame(firstRequest)){
                if (status == FeedsStatus.SUCCESS) {
                    val preFeeds = preloadedFeeds
                    // A SUCCESS preload with a null or empty dataList is not reused; feedVideos
                    // stays null and the code falls through to a fresh network request.
                    feedVideos = if (preFeeds?.dataList != null && preFeeds.dataList.isNotEmpty()) {
                        Log.d("FeedsRepository", "preloadFeedsData------use---$preFeeds")
                        Just(preFeeds)
                    } else {
                        null
                    }
                } else {
                    feedVideos = preloadObservable
                }
            }else{
                // The request differs from the preload one, for example in cursor or feedId, so
                // the preload is skipped and both requests are logged for comparison.
                feedVideos = null
                if (SlsLogger.instance == null) {
                    synchronized(SlsLogger::class.java) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = SlsLogger(null)
                        }
                    }
                }
                SlsLogger.instance!!.logEvent("pre_request_params_not_same", null, null,
                    "firstRequestParams=$firstRequest", "params=$feedsRequest")
            }
        }else{
            feedVideos = null
        }
        // Consumes the preload: from here on every call goes to the network until preloadFeeds
        // runs again.
        if (status != FeedsStatus.UNVALID) {
            status = FeedsStatus.UNVALID
        }
        // Cancels the preload subscription now that the preload has been handed over or dropped.
        if (preloadDisposable != null && !preloadDisposable!!.isDisposed()){
            preloadDisposable?.dispose()
        }
        // These two callbacks are attached only to a reused preload source; a fresh
        // pureMergeFeeds2 request does not get them.
        val pointSave = feedVideos?.doOnNext(FeedCallbacks.POINT_SAVE_CALLBACK)?.doOnError(
            HomeCallbacks.ACTIVATE_CALLBACK)

        // Both sources then go through the same tail: FeedPageMapper index 0 as a side effect,
        // LIST_MAPPER, then FeedPageMapper index 1 in a flatMap with errors not delayed and no
        // limit on concurrency.
        return (pointSave ?: pureMergeFeeds2(feedsRequest))
            .doOnNext(FeedPageMapper(feedsRequest, 0))
            .map(ReportCallback.LIST_MAPPER)
            .flatMap(FeedPageMapper(feedsRequest, 1), false, Int.MAX_VALUE)
    }

    fun fetchFeedsDetail(list: List<FeedsDetailReqBean>): ResponseCall<List<FenvaToFeedItem>> {
        // Requests details for the given items and runs the result through the same three mappers
        // as fillFeedsList.
        return mapFeedItems(ServiceLocator.current().getService(FeedsApi::class.java).getFeedsDetail(list))
    }

    fun buildFeedsRequest(cursor: String?,feedId: String?): FeedsRequestBean {
        var content = ""
        // Deep-link content goes into the request only while DeepLinkManager.activated is false
        // and TrackState.currentIndex is 1; otherwise content stays empty.
        if (TextUtils.isEmpty(content) && (!DeepLinkManager.activated &&
                    TrackState.currentIndex == 1)) {
            content = DeepLinkManager.deepLinkContent.orEmpty()
        }
        val param2 = PointActivityConstants.secondValue
        val param3 = PointActivityConstants.firstValue
        val idList = ArrayList<String>()

        // Item ids from both deep-link handlers are comma-split and concatenated, Facebook first,
        // and duplicates are kept.
        val facebookIds = FacebookDeepLinkHandler.instance.deepLinkInfo?.itemId?.let {
            it.split(",")
        }
        if (facebookIds != null) {
            idList.addAll(facebookIds)
        }
        val firebaseIds = FirebaseDeepLinkHandler.instance.deepLinkInfo?.itemId?.let {
            it.split(",")
        }
        if (firebaseIds != null) {
            idList.addAll(firebaseIds)
        }
        Log.i(
            "jdoe",
            "getDeepLinkIds  idList:$idList"
        )
        // Drops empty pieces, for example Facebook "12,,34" plus Firebase "56" gives [12, 34, 56],
        // which is joined to "12,34,56"; if no ids are left, null is sent.
        val iterator = idList.iterator()
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next())) iterator.remove()
        }

        // The numeric literals and "BUY" are the same for every request, so two requests built
        // here can differ only in device id, deep-link ids, cursor, content, the two
        // PointActivityConstants values and feedId.
        return FeedsRequestBean(
            DeviceInfo.deviceId, "BUY", if (idList.isNotEmpty()) TextUtils.join(
                ",",
                idList
            ) else null, 15, cursor, 13, 1, 1, content, param2, param3, feedId
        )
    }

    fun preloadFeeds() {
        val config = RemoteConfigManager.parseConfig(
            "android_feeds_preload_switch",
            CommonSwitchConfig::class.java
        )

        // A missing config counts the same as a switch set to false.
        if (config != null && config.switch) {
            if (preloadDisposable != null){
                Log.d("FeedsRepository","preloadFeedsData------clear")
                if (!preloadDisposable!!.isDisposed()){
                    preloadDisposable!!.dispose()
                }
            }
            preloadedFeeds = null
            firstRequest = null
            status = FeedsStatus.UNKNOWN
            Log.d("FeedsRepository","preloadFeedsData------start")
            // Only logged-out users start from the stored visitor cursor; logged-in users start
            // with a null cursor.
            val visitorCursor = if (!AuthSession.isLoggedIn()){
                SettingsStore.getString("visitor_cursor")
            } else null
            status = FeedsStatus.DOING
            if (SlsLogger.instance == null) {
                synchronized(SlsLogger::class.java) {
                    if (SlsLogger.instance == null) {
                        SlsLogger.instance = SlsLogger(null)
                    }
                }
            }
            SlsLogger.instance!!.logEvent("pre_request_feeds", null, null)
            // feedId is always null here, so getMergeFeeds can reuse the preload only for a
            // request built the same way.
            firstRequest = buildFeedsRequest(visitorCursor,null)
            preloadObservable = pureMergeFeeds2(firstRequest!!)
                .doOnNext(
                    ConfigTask.TASK_8
                )
                .doOnError(FeedsResultHandler.ERROR_HANDLER)
            // Subscribing sends the request at once; the disposable is kept so that a later
            // preloadFeeds or getMergeFeeds can cancel it.
            preloadDisposable = preloadObservable
                ?.subscribe(ModeCallback.ON_NEXT, ResponseCallback.ON_ERROR, FeedsCallbackTask.ON_COMPLETE)
        }else{
            Log.d("FeedsRepository","preloadFeedsData------switch----false")
            // With preloading off, getMergeFeeds always calls the network directly.
            status = FeedsStatus.UNVALID
        }
    }

    /**
     * Copies the request fields into the positional arguments of FeedsApi.getMergeFeeds; it reads
     * and changes no state.
     */
    fun pureMergeFeeds2(request: FeedsRequestBean): ResponseCall<FenvaToFeedsList> {
        Log.d("FeedsRepository","pureMergeFeeds(),request:$request")
        return ServiceLocator.current().getService(FeedsApi::class.java).getMergeFeeds(
            request.deviceId, request.defaultPage, request.fenvatoIds, request.size,
            request.cursor, request.version, request.activity, request.settingPref,
            request.atToken, request.messageId, request.pushParams, request.feedId
        )
    }

    @JvmStatic
    fun reportExposure(feedItem: FenvaToFeedItem, eventType: Int) = reportFeedStatus(feedItem, eventType)

    @JvmStatic
    fun reportFeedStatus(
        feedItem: FenvaToFeedItem,
        eventType: Int
    ): ResponseCall<ResponseContent> {
        // eventType 3 is never sent; the caller gets an empty observable that completes without
        // emitting.
        if (eventType == 3) {
            return ResponseCall.empty()
        }
        val params = ReportFeedStatusParams()
        params.deviceId = DeviceInfo.deviceId
        params.feedsId = feedItem.feedId
        params.itemId = feedItem.itemId
        params.eventType = eventType
        params.mergeWantAndGoodsTab = true
        params.bizType = feedItem.bizType
        params.endTime = feedItem.preSaleEndTime
        val media = feedItem.media
        // videoId is set only when the item has both media and a main video; otherwise it is left
        // unset.
        if (media != null) {
            val mainVideo = media.mainVideo
            if (mainVideo != null) {
                params.videoId = mainVideo.videoId
            }
        }
        // An event type already present in the item's _reportedState is not sent again, which
        // gives one report per event type per item.
        if (feedItem._reportedState.contains(eventType)) {
            return ResponseCall.empty()
        }
        return ServiceLocator.current().getService(FeedsApi::class.java).reportFeedStatus(params)
            .map(PointAnimationHandler(feedItem, eventType)) as ResponseCall<ResponseContent>
    }

}
