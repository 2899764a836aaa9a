/*
 * Hosts four bottom tabs as child fragments in one container, creating each page lazily on its
 * first selection and afterwards only hiding or showing it. onCreate may wait briefly for remote
 * config, then inflates the binding, starts the upgrade check and badge receiver, and picks the
 * first tab. It also handles deep links and schedules rating, notification, tag and preload work.
 * selectTab is the single switching path: it caches pages in tabPages, moves selectedTab last, and
 * sets each page's visibility and pause state. Lifecycle, key, back and visibility calls are then
 * forwarded to whichever page selectedTab points at.
 */
package fenvato

import analytics.Analytics
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.android.play.core.review.ReviewManagerFactory
import com.renlaro.android.hhostore.HHOStoreApplication
import com.renlaro.android.hhostore.MainActivity
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.config.RemoteConfigManager as ConfigManager
import com.renlaro.android.hhostore.home.dto.ActivityRedDoConfig
import com.renlaro.android.hhostore.home.dto.HomeTabBean
import com.renlaro.android.hhostore.home.service.IHomeHttpService
import deeplink.DeepLinkHandler
import app.deeplink.DeepLinkManager
import app.deeplink.FacebookDeepLinkHandler
import app.deeplink.FirebaseDeepLinkHandler
import dispatch.RunnableDispatcher
import env.DeviceInfo
import env.EnvConfig
import app.home.callback.HomeCallbacks
import logging.DebugLogger
import navigation.ActivityNavigator
import app.pageview.ClickTabStore
import app.pageview.TrackState
import app.rating.CommendCallback
import app.rating.CommendTools
import remoteconfig.RemoteConfigManager
import report.EventReporter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.deeplink2.DeepLinkRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import service.locator.ServiceLocator
import session.AuthSession
import ui.fragment.BaseFragment
import ui.fragment.PageHost
import app.feeds.UserTagHelper
import app.home.binding.TextFieldsBaseBinding
import java.util.Calendar
import java.util.TimeZone

class HomeTabFragment : BaseFragment {

    companion object {
        private const val TAG = "HomeTabFragment"

        /**
         * Tab indices double as slots in tabPages and as the level passed to the binding, so they
         * must stay within 0..3 to match the four-slot array.
         */
        const val TAB_INDEX_FEEDS = 0
        private const val TAB_INDEX_SEARCH = 1
        private const val TAB_INDEX_CART = 2
        private const val TAB_INDEX_MY = 3

        private const val FEEDS_PAGE_URL = "/page/tab/home"
        private const val SEARCH_PAGE_URL = "https://m.shop.example/index.html?nav_bar=1&mix_feeds=1"
        private const val CART_PAGE_URL = "https://m.shop.example/cart.html?no_back=1&nav_bar=1&tab=1"
        private const val MY_PAGE_URL = "https://m.shop.example/my_home.html?nav_bar=1&tab=1&mix_feeds=1&find_title=1"
    }

    constructor() : super()

    /**
     * The extra 0 passed to the base constructor is kept as is.
     */
    constructor(activity: Activity, uri: Uri) : super(activity, uri, 0)

    private var rootView: View? = null
    var binding: TextFieldsBaseBinding? = null
    private var badgeReceiver: BroadcastReceiver? = null
    /**
     * One cached page per tab index; a slot stays null until that tab is first selected, and the
     * page is reused on later selections.
     */
    private val tabPages = arrayOfNulls<PageHost>(4)
    /**
     * Returns the same array object, so callers see and can change the live cache.
     */
    val pages get() = tabPages
    @kotlin.jvm.JvmField
    internal var selectedTab = -1
    @kotlin.jvm.JvmField
    var skipNotificationPop = false

    private var activityRedDotConfig: ActivityRedDoConfig? = null

    // 与首页地址比较 scheme、host、port、path 及查询参数
    override fun interceptPageEvent(url: String): Boolean {
        // Any query parameter in url must equal the one in the home address, but extra parameters
        // only in the home address are ignored: a url with no query matches a home url with a
        // query. Parse failures return false.
        try {
            val uri = Uri.parse(url)
            val homeUri = Uri.parse(MainActivity.getHomeUrl())
            if (!TextUtils.equals(homeUri.scheme, uri.scheme)) {
                return false
            }
            if (!TextUtils.equals(homeUri.host, uri.host)) {
                return false
            }
            if (homeUri.port != uri.port) {
                return false
            }
            if (!TextUtils.equals(homeUri.path, uri.path)) {
                return false
            }
            for (name in uri.queryParameterNames) {
                if (!TextUtils.equals(homeUri.getQueryParameter(name), uri.getQueryParameter(name))) {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    private fun buildPageFragment(url: String): PageHost {
        val resolvedUrl = EnvConfig.resolve(url)
        // resolvedUrl is resolved once and used for the comparison; the parsed uri resolves it a
        // second time.
        var uri = Uri.parse(EnvConfig.resolve(resolvedUrl))
        // The token is appended only when the resolved URL equals the search constant exactly, so
        // any other page never carries at_token.
        if (isSearchTokenEnabled() && resolvedUrl == SEARCH_PAGE_URL) {
            val accessToken = DeepLinkManager.accessToken
            if (accessToken != null && !accessToken.isBlank()) {
                uri = uri.buildUpon().appendQueryParameter("at_token", accessToken).build()
            }
        }
        val bundle = Bundle()
        bundle.putString("url", uri.toString())
        return ActivityNavigator.getInstance().createFragment(hostActivity, uri, bundle) as PageHost
    }
    fun createPage(url: String) = buildPageFragment(url)

    override fun onCreate(savedInstanceState: Bundle?) {

        // Config loading runs before super.onCreate and before the tab, rating and preload setup
        // further down.
        val configManager = ConfigManager.getInstance()
        if (AuthSession.isLoggedIn()) {
            val configResult = configManager.configLiveData.value
            if (configResult == null) {
                // 配置为空时拉取配置
                configManager.fetchRemoteConfig(false)

                // 同步等待配置拉取完成，最多 3 秒
                val lock = configManager.lock as Object
                synchronized(lock) {
                    try {
                        lock.wait(3000L)
                    } catch (e: InterruptedException) {
                    }
                }
            } else {
                // When a config is already cached, the fetch is started without waiting.
                configManager.fetchRemoteConfig(true)
            }
        }
        super.onCreate(savedInstanceState)
        // The view is inflated here with no parent rather than in onCreateView, so the same root
        // is returned each time a view is requested.
        binding = DataBindingUtil.inflate<TextFieldsBaseBinding>(hostActivity.layoutInflater, R.layout.fragment_home_tab, null, false)
        binding?.setLifecycleOwner(this)
        binding?.setUser(this)
        rootView = binding?.root
        val service: IHomeHttpService = ServiceLocator.current().getService(IHomeHttpService::class.java)
        service.getAppUpgradeSuggestion("1.6.73", "ANDROID", Build.VERSION.RELEASE, DeviceInfo.deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UpgradeSuggestionObserver(this))
        // The null check keeps a second onCreate from registering a second receiver; onDestroy
        // unregisters it and resets the field.
        if (badgeReceiver == null) {
            badgeReceiver = CartBadgeReceiver(this)
            val filter = IntentFilter()
            filter.addAction("home_update_cart")
            filter.addAction("home_update_badge")
            LocalBroadcastManager.getInstance(Utils.getApp())
                    .registerReceiver(badgeReceiver!!, filter)
        }
        // The first tab depends on the search-token state. The !! cannot fail here, because
        // isSearchTokenEnabled already required a non-empty token.
        if (isSearchTokenEnabled()) {
            EventReporter.instance.sendEventWithParams("default_select_search", "YES", null, mapOf("at_token" to DeepLinkManager.accessToken!!))
            openSearchTab()
        } else {
            EventReporter.instance.sendEvent("default_select_search", "NO", null)
            openFeedsTab()
        }
        // Both handlers report their links first; only then does each process its jump against the
        // host activity.
        val facebookHandler: DeepLinkHandler = FacebookDeepLinkHandler.instance
        facebookHandler.reportDeepLink()
        val firebaseHandler: DeepLinkHandler = FirebaseDeepLinkHandler.instance
        firebaseHandler.reportDeepLink()
        facebookHandler.processJumpUri(hostActivity)
        firebaseHandler.processJumpUri(hostActivity)
        val commendCallback = object : CommendCallback {
            override fun onRequestReview() {
                val currentActivity: Activity? = hostActivity
                // The rating-view event is sent before the activity checks, so it is recorded even
                // when no review flow starts.
                EventReporter.instance.sendEventWithSteps("hho_pop_window", null, null, null, "app_rating_view", "type:" + CommendTools.triggerReason)
                if (currentActivity == null) {
                    DebugLogger.warn("CommendTools_activity == null")
                    return
                }
                if (currentActivity.isDestroyed()) {
                    DebugLogger.warn("CommendTools_activity isDestroyed")
                    return
                }
                var paramApplication: Context = HHOStoreApplication.appContext
                // Falls back to the stored context itself when it has no application context.
                paramApplication = if (paramApplication.getApplicationContext() != null) paramApplication.getApplicationContext() else paramApplication
                val reviewManager = ReviewManagerFactory.create(paramApplication)
                CommendTools.reviewManager = reviewManager
                reviewManager.requestReviewFlow().addOnCompleteListener(HomeCallbacks.REVIEW_CALLBACK::onComplete)
                ActivityNavigator.getInstance().openUrl(currentActivity, DeepLinkRouter.buildAppUri("/page/commend_tip", null), false)
            }
        }
        CommendTools.callback = commendCallback
        // -1 is the default when no earlier rating operation was saved.
        CommendTools.lastOperateTime = SPUtils.getInstance().getLong("commend_last_operate_time", -1L)
        CommendTools.loadConfig()
        DebugLogger.debug("CommendTools_init mConfig:" + CommendTools.config)
        // The tip page opens only while the shown flag is unset and notifications are off; nothing
        // in this method sets that flag.
        if (!SPUtils.getInstance().getBoolean("notification_fragment_showed", false) && !NotificationUtils.areNotificationsEnabled() && hostActivity != null) {
            ActivityNavigator.getInstance().openUrl(hostActivity, Uri.parse("mallapp://mallclient/page/notification_tip"), false)
        }
        UserTagHelper.refreshAliveToken()
        // Runs 10 s after creation with argument 0; the other call sites post the same runnable
        // with 1 after 1 s.
        ThreadUtils.getMainHandler().postDelayed(FetchTagsRunnable(this, 0), 10000L)

        if (!AuthSession.isLoggedIn()) {
            EventReporter.instance.sendEvent("exposure", null, null, "link_id=visitor_mode")
        }
        updateActivityRedDot()
        // 首页 Tab 预加载
        val preloadConfig: HomeTabBean? = RemoteConfigManager.parseConfig("android_home_tab_preload", HomeTabBean::class.java)
        // Preloading needs the switch on and a non-empty index list. The delay is in seconds:
        // delaySeconds 3 posts after 3000 ms.
        if (preloadConfig != null && preloadConfig.switch && preloadConfig.indexArray != null && preloadConfig.indexArray!!.isNotEmpty()) {
            ThreadUtils.getMainHandler().postDelayed(RunnableDispatcher(this, preloadConfig), preloadConfig.delaySeconds * 1000L)
        }
    }

    fun openFeedsTab() {
        selectTab(TAB_INDEX_FEEDS) {
            // The feeds page is built from an app-internal route, not from buildPageFragment, so
            // the search-token logic never applies to it.
            ActivityNavigator.getInstance().createFragment(hostActivity, DeepLinkRouter.buildAppUri(FEEDS_PAGE_URL, null), null) as PageHost
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The empty listener makes the root consume clicks rather than let them pass to views
        // beneath it.
        if (rootView != null) rootView!!.setOnClickListener(EmptyClickListener.INSTANCE)
        return rootView
    }

    fun openMyTab() {
        // Guests get a login page and the tab stays unchanged; the same check guards the cart tab.
        if (!AuthSession.isLoggedIn()) {
            EventReporter.instance.sendEvent("show_login", null, null, "link_id=visitor_mode", "type=my_tab")
            ActivityNavigator.getInstance().openUrl(hostActivity, DeepLinkRouter.buildAppUri("/flutter/account/third/login", null), false)
            return
        }
        selectTab(TAB_INDEX_MY) {
            buildPageFragment(MY_PAGE_URL)
        }
        ThreadUtils.getMainHandler().postDelayed(FetchTagsRunnable(this, 1), 1000L)
    }

    fun onCartTabClick() {
        if (!AuthSession.isLoggedIn()) {
            EventReporter.instance.sendEvent("show_login", null, null, "link_id=visitor_mode", "type=" + "cart_tab")
            ActivityNavigator.getInstance().openUrl(hostActivity, DeepLinkRouter.buildAppUri("/flutter/account/third/login", null), false)
            return
        }
        selectTab(TAB_INDEX_CART) {
            buildPageFragment(CART_PAGE_URL)
        }
        // The badge count is refreshed every time the cart tab is clicked, including when it is
        // already selected.
        refreshCartCount()
    }

    override fun onDestroy() {
        if (badgeReceiver != null) {
            LocalBroadcastManager.getInstance(Utils.getApp())
                    .unregisterReceiver(badgeReceiver!!)
            badgeReceiver = null
        }
        super.onDestroy()
    }

    fun selectTab(tabIndex: Int, creator: () -> PageHost) {
        var btnId = ""
        var link = ""
        // The click is tracked before the added and same-tab checks, so re-tapping the current tab
        // is still logged. An unknown index logs empty link and id strings.
        try {
            when (tabIndex) {
                TAB_INDEX_FEEDS -> {
                    btnId = "btn_main_feeds"
                    link = FEEDS_PAGE_URL
                }
                TAB_INDEX_SEARCH -> {
                    btnId = "btn_search"
                    link = SEARCH_PAGE_URL
                }
                TAB_INDEX_CART -> {
                    btnId = "btn_my_cart"
                    link = CART_PAGE_URL
                }
                TAB_INDEX_MY -> {
                    btnId = "btn_my_home"
                    link = MY_PAGE_URL
                }
                else -> {
                }
            }
            Analytics.getInstance().trackEvent("click", "link_url", link, "link_id", btnId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!isAdded) return
        // Re-selecting the current tab does nothing beyond the click event; creator is not called.
        if (selectedTab == tabIndex) return

        UserTagHelper.refreshAliveToken()
        binding?.setLevel(tabIndex)
        var page: PageHost? = tabPages[tabIndex]
        if (page == null) {
            // creator runs only when the slot is empty, so side effects inside a creator, like the
            // subtitle clearing in openSearchTab, happen only on a tab's first selection.
            page = creator()
            tabPages[tabIndex] = page
        }
        val ft = childFragmentManager.beginTransaction()
        // The outgoing page is marked invisible and paused before being hidden; selectedTab still
        // holds the old index here.
        if (selectedTab >= 0 && selectedTab < tabPages.size) {
            val previous = tabPages[selectedTab]
            if (previous != null) {
                previous.setUserVisible(false)
                previous.pause()
                ft.hide(previous.getFragment())
            }
        }
        var i = 0
        // Hides every other cached page too, so only the target remains visible after commit.
        for (tabPage in tabPages) {
            if (i == tabIndex || tabPage == null) {
                i++
                continue
            }
            val fragment = tabPage.getFragment()
            if (fragment != null) {
                ft.hide(fragment)
            }
            i++
        }
        if (page.getFragment().isAdded) {
            ft.show(page.getFragment())
        } else {
            ft.add(R.id.home_tab_fragment_container, page.getFragment())
        }
        Log.d(TAG, "selectPage---" + tabIndex + "----" + page + ".fragment")
        // The state-loss variant lets a switch commit even after the host has saved its state.
        ft.commitAllowingStateLoss()
        // A page selected while this fragment is not user-visible is added but left paused.
        if (userVisible) {
            page.show()
            page.setUserVisible(true)
        } else {
            page.setUserVisible(false)
            page.pause()
        }
        // Updated only after the transaction, so currentPage returns the old page for the whole
        // switch.
        selectedTab = tabIndex
    }

    val currentPage: PageHost?
        get() {
            return if (selectedTab >= 0) {
                tabPages[selectedTab]
            } else null
        }

    /**
     * On return to this fragment the current page, cart count, tags, subtitle and token are all
     * refreshed.
     */
    override fun onPageShown() {
        val page = currentPage
        if (page != null) {
            page.show()
        }
        refreshCartCount()
        ThreadUtils.getMainHandler().postDelayed(FetchTagsRunnable(this, 1), 1000L)
        updateActivityRedDot()
        UserTagHelper.refreshAliveToken()
    }

    override fun onPageHidden() {
        val page = currentPage
        page?.pause()
    }

    fun openSearchTab() {
        selectTab(TAB_INDEX_SEARCH) {
            if (activityRedDotConfig != null && activityRedDotConfig!!.disappearAfterClick) {
                ClickTabStore.putClickedValue("hho_click_tab_search", activityRedDotConfig!!.activityId)
                binding?.setSubtitle("")
            }
            buildPageFragment(SEARCH_PAGE_URL)
        }
    }

    fun isSearchTokenEnabled(): Boolean {
        // All three must hold: a non-empty token, an activated link manager, and a TrackState
        // index of 1.
        return !TextUtils.isEmpty(DeepLinkManager.accessToken) && DeepLinkManager.isActivated && TrackState.currentIndex == 1
    }

    fun updateActivityRedDot() {
        // When the config is missing the subtitle keeps its previous value; every other early
        // return clears it.
        activityRedDotConfig = RemoteConfigManager.parseConfig("android_activity_red_dot_of_tab", ActivityRedDoConfig::class.java)
        if (activityRedDotConfig != null) {
            if (TextUtils.isEmpty(activityRedDotConfig!!.content)) {
                binding?.setSubtitle("")
                return
            }
            // Once a click value is stored under this key, the subtitle stays hidden while
            // disappearAfterClick is set.
            if (activityRedDotConfig!!.disappearAfterClick) {
                if (!TextUtils.isEmpty(ClickTabStore.getClickedValue("hho_click_tab_search"))) {
                    binding?.setSubtitle("")
                    return
                }
            }
            // 当前时间戳
            val currentTimestamp = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo")).getTimeInMillis() / 1000
            // The window is half-open: with start 1000 and end 2000, a time of 1999 shows the
            // content and 2000 hides it.
            if (currentTimestamp < activityRedDotConfig!!.startTimestamp || currentTimestamp >= activityRedDotConfig!!.endTimestamp) {
                binding?.setSubtitle("")
                return
            }
            binding?.setSubtitle(activityRedDotConfig!!.content)
        }
    }

    fun refreshCartCount() {
        val service: IHomeHttpService = ServiceLocator.current().getService(IHomeHttpService::class.java)
        service.getCartSummary().enqueue(object : Callback<IHomeHttpService.HomeCartResult> {
            override fun onResponse(call: Call<IHomeHttpService.HomeCartResult>, response: Response<IHomeHttpService.HomeCartResult>) {
                // Responses arriving after the host is gone or the fragment is destroyed are
                // dropped.
                if (hostActivity == null || lifecycle.currentState == Lifecycle.State.DESTROYED) return
                val result = response.body()
                // A null body, such as from an error response, sets the count to 0.
                binding?.setCount(if (result != null) result.totalSkuQuantity else 0)
            }

            // Failures leave the current count unchanged.
            override fun onFailure(call: Call<IHomeHttpService.HomeCartResult>, t: Throwable) {}
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?) {
        val page = currentPage
        page?.onKeyDown(keyCode, event)
    }

    override fun setUserVisible(visible: Boolean) {
        super.setUserVisible(visible)
        val page = currentPage
        page?.setUserVisible(visible)
    }

    override fun handleBackPress(fromKey: Boolean): Boolean {
        val page = currentPage
        // Returns false when no tab is selected, so the host handles the back press itself.
        return (page != null) && page.handleBackPress(fromKey)
    }

    override fun isFeedsContainer(): Boolean {
        return true
    }
}
