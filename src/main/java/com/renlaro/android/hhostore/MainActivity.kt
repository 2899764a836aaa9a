/*
 * Hosts the app's pages as fragments inside one activity, keeping an ordered back stack of
 * PageHost objects in pageStack and a time-limited cache of detached pages in cachedPages. openUrl
 * is the main entry point: it hides and pauses the current top page, evicts expired cache entries,
 * then either reattaches a cached page whose URL matches or creates a new fragment through
 * ActivityNavigator and pushes it. handleBack, popToPage, trimPagesAbove and removePage take pages
 * off the stack and then resume and show the new last element, which every method here treats as
 * the visible page. onCreate chooses the first screen (welcome guide, favourite-tag guide, or home
 * plus intent URLs) and registers a broadcast receiver and a layout listener that onDestroy
 * removes again.
 */
package com.renlaro.android.hhostore

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.facebook.appevents.AppEventsLogger
import com.blankj.utilcode.util.k_2
import com.blankj.utilcode.util.l_2
import animation.AnimatorChain
import base.BaseActivity
import env.EnvConfig
import config.HomeUrlConfig
import logging.DebugLogger
import app.deeplink.DeepLinkManager
import app.deeplink.DeferredLinkHandler
import app.deeplink.FirebaseDeepLinkHandler
import app.handler.ActionHandler
import fenvato.HomeTabFragment
import navigation.ActivityNavigator
import notification.NotificationChannelSetup
import ui.fragment.PageHost
import app.pageview.ClickTabStore
import app.pageview.PageEventTracker
import app.pageview.TrackState
import remoteconfig.RemoteConfigManager
import app.deeplink2.DeepLinkRouter
import session.AuthSession
import app.feedback.SoundSettings
import app.tallara.SlsLogger
import app.resources.LoginFlagResetTask
import app.webview.AbsWebViewFragment
import app.webview.WebViewFragment
import com.renlaro.android.commonbase.util.DialogClickListener
import com.renlaro.android.commonbase.util.LoadingDialogUtils
import com.renlaro.android.hhostore.webview.jsapi.JsEvent
import com.renlaro.android.hhostore.webview.jsapi.JsEventBus
import org.json.JSONObject
import java.util.LinkedList

/**
 * 一个Activity，模拟多Tab、多View的切入切出
 */
class MainActivity : BaseActivity() {
    /**
     * A detached page held in cachedPages: openUrl reattaches it when its URL matches, and
     * evictExpiredPages drops it once the time since cachedAt exceeds ttl. Example: cachedAt 10000
     * and ttl 5000 survive at now 15000 (5000 is not greater than 5000) but are evicted at now
     * 15001.
     */
    class PageEntry {
        lateinit var key: String                      // cache key
        lateinit var url: String                      // URL of the cached page
        @JvmField var cachedAt: Long = 0L                       // SystemClock.elapsedRealtime at cache time
        @JvmField var ttl: Long = 0L                            // time-to-live in ms
        lateinit var page: PageHost
    }

    /** 存储界面的栈结构 */
    @JvmField
    val pageStack = LinkedList<PageHost>()

    /** Cache entries keyed by cache key */
    @JvmField
    val cachedPages: MutableMap<String, PageEntry> = HashMap()

    /**
     * Assigned in onCreate from supportFragmentManager; every add, attach and remove transaction
     * for pages goes through it, so no page method may run before onCreate.
     */
    lateinit var pageFragmentManager: FragmentManager

    /**
     * Holds the same manager as pageFragmentManager, assigned right after it in onCreate.
     */
    @JvmField
    var fragmentManager: FragmentManager? = null
    @JvmField
    val pageCounter = MutableLiveData<Int>(0)

    // 遮罩视图
    @JvmField
    var overlayView: View? = null

    /**
     * Listens for the "home_logout" and "home_kick_out" local broadcasts; registered only while
     * null in onCreate, and unregistered and set back to null in onDestroy.
     */
    var homeReceiver: BroadcastReceiver? = null

    /**
     * handleBack sets this on the first back press at the root and posts LoginFlagResetTask 2000
     * ms later; a back press while it is still true finishes the activity.
     */
    @JvmField
    var exitPending = false // 是否等待第二次back
    @JvmField
    var pendingRunnable: Runnable? = null // 等待的runnable

    /**
     * Channel setup runs before super.onCreate and only while NotificationChannelSetup.initialized
     * is false, so a recreated activity does not repeat it.
     */
    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        // Create default notification channels here
        if (!NotificationChannelSetup.initialized) {
            // The flag is set first, so the channel creation and the delayed post below run at
            // most once while it stays true.
            NotificationChannelSetup.initialized = true
            // Notification channels exist only from API 26; older versions skip channel creation
            // but still post the delayed task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = getString(R.string.default_notification_channel_id)
                val channelName = getString(R.string.default_notification_channel_name)
                val notificationManager =
                    getSystemService(NotificationManager::class.java)!!
                val channel =
                    NotificationChannel(
                        channelId, channelName, NotificationManager.IMPORTANCE_HIGH
                    )
                // VISIBILITY_PRIVATE keeps notification contents hidden on a secure lock screen.
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
                notificationManager.createNotificationChannel(channel)
            }

            // Posted on the main handler 10000 ms (10 s) later, inside the same one-time guard.
            ThreadUtils.getMainHandler().postDelayed(g4.l_2.U, 10000)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Must be set before any openUrl call below, since those begin transactions on it.
        pageFragmentManager = supportFragmentManager
        fragmentManager = pageFragmentManager
        // The launching intent goes to the deep-link handler on every creation, before any page is
        // opened.
        val firebaseParam = FirebaseDeepLinkHandler.FirebaseParam(getIntent(), this, null)
        FirebaseDeepLinkHandler.instance.handle(firebaseParam)
        Log.d("PUSH", "onCreate--")
        // First-launch flag: on the first launch only the welcome guide opens and neither home nor
        // the intent URLs are pushed; later launches go to the tag guide or home.
        if (!SPUtils.getInstance().getBoolean("hho_slide_load", false)) {
            SPUtils.getInstance().put("hho_slide_load", true)
            showWelcomeGuide()
        } else {
            val keys = ClickTabStore.keys
            Log.d(
                "MainActivity",
                "HHOSettings.getBoolean(FEEDS_FAVORITE_TAG_GUIDE_SHOW,false)：${ClickTabStore.getBoolean(
                    "hho_favorite_tag_guide_show", false
                )}"
            )
            // The tag guide opens only for a logged-in user who has not seen it, with source=5,
            // through ActivityNavigator rather than this class's openUrl; home is not opened in
            // this branch.
            if (!ClickTabStore.getBoolean("hho_favorite_tag_guide_show", false)
                && AuthSession.isLoggedIn()
            ) {
                // tag 指南页
                val params = HashMap<String, String>()
                params.put("source", "5")
                ActivityNavigator.getInstance().openUrl(
                    this,
                    DeepLinkRouter.buildAppUri("/page/favoriteTag", params),
                    false
                )
            } else {

                // 进入HOME
                openUrl(getHomeUrl(), false)
                // If any "urls" entry has the path /page/indexMixFeeds, none of the intent URLs
                // are opened and only home is shown. Example: urls holding a link whose path is
                // /page/indexMixFeeds sets the flag, breaks out, and openIntentUrls is skipped.
                val urls = getIntent().getStringArrayExtra("urls")
                var isFromHomeTopicBtn = false
                if (urls != null && urls.size > 0) {
                    for (url in urls) {
                        val uri = Uri.parse(url)
                        if ("/page/indexMixFeeds" == uri.path) {
                            isFromHomeTopicBtn = true
                            break
                        }
                    }
                }
                if (!isFromHomeTopicBtn) {
                    openIntentUrls(getIntent(), true)
                }
            }
        }

        // Apply saved mute preference
        SoundSettings.muteState.value = SPUtils.getInstance().getBoolean("mute_switch", false)
        // Reset on every creation, while the mute state itself is reloaded from preferences above.
        SoundSettings.muteTipShown = false

        val listener = object : l_2.a_2 {}
        val window = getWindow()
        val params = window.getAttributes()
        // Clears FLAG_LAYOUT_NO_LIMITS when present, so the window is laid out within the screen
        // bounds.
        if ((params.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        val contentView = window.findViewById<View>(Window.ID_ANDROID_CONTENT) as FrameLayout
        // Kept in a one-element array so that code holding the array can change the value in
        // place.
        val usableHeightPrevious = intArrayOf(l_2.a(window))
        val listener2 = k_2(window, usableHeightPrevious, listener)
        val vto = contentView.viewTreeObserver
        vto.addOnGlobalLayoutListener(listener2)
        // The listener is also stored as a tag under key -8 on the content view so onDestroy can
        // find and remove this same instance.
        contentView.setTag(-8, listener2)

        //Track the open activity
        AppEventsLogger.newLogger(this).logEvent("fb_app_opened", null)

        // The null check keeps the receiver from being registered twice with
        // LocalBroadcastManager.
        if (homeReceiver == null) {
            homeReceiver = HomeSessionReceiver(this)
            val intentFilter = IntentFilter()
            intentFilter.addAction("home_logout")
            intentFilter.addAction("home_kick_out")
            LocalBroadcastManager.getInstance(Utils.getApp())
                .registerReceiver(homeReceiver!!, intentFilter)
        }
        // 启动时触发一次远程配置拉取
        RemoteConfigManager.fetch(this)
    }

    companion object {
        /**
         * Index of the start tab; navigateHome and handleBack call openFeedsTab whenever
         * selectedTab is above it.
         */
        const val DEFAULT_TAB = 0

        /**
         * Fallback when HomeUrlConfig has no non-empty entry for the current environment.
         */
        private const val DEFAULT_HOME_URL = "https://shop.example/?hho_nav_bar=1&hho_status_bar=1"

        /**
         * NEW_TASK with CLEAR_TOP, plus the MAIN action and LAUNCHER category, starts this
         * activity as a launcher would and clears activities above an existing instance in its
         * task.
         */
        @JvmStatic
        fun createLauncherIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setAction(Intent.ACTION_MAIN)
            return intent
        }

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(createLauncherIntent(context))
        }

        @JvmStatic
        fun getHomeUrl(): String {
            // Example: an environment mapped to "" or missing from the map gives TextUtils.isEmpty
            // true, so DEFAULT_HOME_URL is returned.
            var homeUrl: String? = HomeUrlConfig.homeUrls.get(EnvConfig.env)
            if (TextUtils.isEmpty(homeUrl)) {
                homeUrl = DEFAULT_HOME_URL
            }
            return homeUrl!!
        }

        /**
         * Returns null on an empty list, where LinkedList.last would throw NoSuchElementException;
         * every top-page lookup in this class goes through it.
         */
        @JvmStatic
        fun <E> peekLast(queue: LinkedList<E>): E? {
            if (queue.isEmpty()) return null
            return queue.last
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // do nothing
    }

    /**
     * Without the super call neither the activity nor its fragment manager writes anything into
     * outState, so a recreated activity starts with an empty stack and rebuilds pages in onCreate.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // do nothing
    }

    override fun getPageName(): String {
        return "home"
    }

    /**
     * Teardown reverses onCreate: receiver unregistered, the layout listener found under tag -8
     * removed, then tracking turned off and flushed.
     */
    override fun onDestroy() {
        if (homeReceiver != null) {
            LocalBroadcastManager.getInstance(Utils.getApp())
                .unregisterReceiver(homeReceiver!!)
            homeReceiver = null
        }
        val windowView: Window = getWindow()
        val popupView: View? = windowView.findViewById(Window.ID_ANDROID_CONTENT)
        if (popupView != null) {
            val listener = popupView.getTag(-8)
            if (listener is ViewTreeObserver.OnGlobalLayoutListener) {
                popupView.getViewTreeObserver().removeOnGlobalLayoutListener(listener)
            }
        }

        // 停止埋点跟踪
        TrackState.enabled = false
        // Flushes with both flag values, then clears the tracker config, all before
        // super.onDestroy.
        PageEventTracker.flushTimes(true)
        PageEventTracker.flushTimes(false)
        PageEventTracker.currentConfig = null
        super.onDestroy()
    }

    /**
     * Volume-up unmutes only when currently muted and logs a click event; the key still goes to
     * super, so the system volume change happens as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 音量键上调时关闭静音
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            val muted = SoundSettings.muteState
            if (true == muted.value) {
                SlsLogger.getInstance().sendEventWithExtras(
                    "click", null, null, null, null, "link_id=volume_up_close_mute"
                )
                muted.value = false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pushes the new intent's URLs animated onto the existing stack, without the indexMixFeeds
     * check that onCreate applies.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("PUSH", "onNewIntent--")
        openIntentUrls(intent, true)
    }

    override fun onResume() {
        super.onResume()
        resumeTopPage()
    }

    /**
     * The top page is paused and CookieManager flushed, so cookies written by WebViews are
     * persisted to storage before the activity leaves the foreground.
     */
    override fun onPause() {
        val topPage = peekLast(pageStack)
        if (topPage != null) {
            topPage.pause()
        }
        CookieManager.getInstance().flush()
        super.onPause()
    }

    /**
     * On each focus gain the deferred link handler runs; then, if the social flag is set and the
     * first clipboard item's text equals DeferredLinkHandler.clipboardLink, the clipboard is
     * cleared and the clearing is logged.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val linkHandler: DeepLinkManager = DeferredLinkHandler.instance
            linkHandler.handle(null)
            val activated = SPUtils.getInstance().getBoolean("hho_get_social_activated", false)
            val clipboard =
                HHOStoreApplication.instance.getSystemService("clipboard") as ClipboardManager
            val primaryClip = clipboard.primaryClip
            val text: String
            if (primaryClip != null && primaryClip.itemCount > 0) {
                text = primaryClip.getItemAt(0).coerceToText(HHOStoreApplication.instance).toString()
            } else {
                text = ""
            }
            // 剪贴板中的链接使用后清除
            if (activated && text.length > 0 && text == DeferredLinkHandler.clipboardLink) {
                val manager =
                    HHOStoreApplication.instance.getSystemService("clipboard") as ClipboardManager
                // Above API 28 the clip is removed with clearPrimaryClip; otherwise a non-empty
                // clipboard is overwritten with empty plain text.
                if (Build.VERSION.SDK_INT > 28) {
                    manager.clearPrimaryClip()
                } else {
                    val currentClip = manager.primaryClip
                    if (currentClip != null && currentClip.itemCount > 0) {
                        manager.setPrimaryClip(ClipData.newPlainText(null, ""))
                    }
                }
                SlsLogger.getInstance().sendEvent("hho_attribution", "clear_clip", text)
                DebugLogger.log(linkHandler.tag + ", clearClipAfterUsed")
            }
        }
    }

    /**
     * System back is handled as a non-root back.
     */
    override fun onBackPressed() {
        handleBack(false)
    }

    /** 打开intent中定义的页面 */
    fun openIntentUrls(intent: Intent, animation: Boolean) {
        val urls = intent.getStringArrayExtra("urls")
        val clearTop = intent.getBooleanExtra("clear_top", false)
        if (urls != null && urls.size > 0) {
            for (url in urls) {
                if (clearTop) {
                    // 如果存在同样的页面则跳过
                    if (popToPage(url)) continue
                }
                openUrl(url, animation)
            }
        }
    }

    /**
     * @param uri
     */
    fun openUrl(uri: String?, animated: Boolean) {
        // Null or empty URIs are ignored.
        if (TextUtils.isEmpty(uri)) return
        val pathRedirects = DeepLinkRouter.pathRedirects
        val uriParse = Uri.parse(uri)
        val indexLookUri = DeepLinkRouter.isIndexLookUri(uriParse)
        // Such URIs only show a toast and open no page.
        if (indexLookUri) {
            ToastUtils.showShort(
                "\u5fdc\u63f4\u6a5f\u80fd\u306f\u30aa\u30d5\u30e9\u30a4\u30f3\u3067\u3059",
            )
        }
        if (java.lang.Boolean.valueOf(indexLookUri)) {
            return
        }

        val lastPage = peekLast(pageStack)
        // Opening the URL already on top is a no-op; this comparison is exact, including the
        // fragment part.
        if (uri == lastPage?.getPageUrl()) {
            return
        }

        // Hide top page
        setTopPageVisible(false)

        // Pause top page
        val topPage = peekLast(pageStack)
        topPage?.pause()

        // Evict expired cached pages
        evictExpiredPages(SystemClock.elapsedRealtime())

        // Look up a cached page by URL, ignoring the fragment part
        var cachedEntry: PageEntry? = null
        // URLs are compared with their fragment replaced by "ignore" on both sides. Example:
        // ".../a#x" and ".../a#y" both become ".../a#ignore" and match the same cache entry.
        for (entry in cachedPages.values) {
            val cachedUrl = entry.url
            if ((TextUtils.equals(uri, cachedUrl) || TextUtils.equals(
                    Uri.parse(uri).buildUpon().fragment("ignore").toString(),
                    Uri.parse(cachedUrl).buildUpon().fragment("ignore").toString()
                ))
            ) {
                cachedEntry = entry
                break
            }
        }
        // A cache hit reattaches the detached fragment, removes the entry from cachedPages and
        // pushes its page.
        if (cachedEntry != null) {
            val ft = (
                this.pageFragmentManager
            ).beginTransaction()
            if (animated) {
                ft.setCustomAnimations(
                    cachedEntry.page.getEnterAnim(),
                    cachedEntry.page.getExitAnim()
                )
            }
            ft.attach(cachedEntry.page.getFragment())
            ft.commitAllowingStateLoss()
            cachedPages.remove(cachedEntry.key)
            pageStack.add(cachedEntry.page)
            // 缓存页面的地址不同时重新加载
            if (cachedEntry.page is AbsWebViewFragment && !TextUtils.equals(cachedEntry.url, uri)) {
                (cachedEntry.page as AbsWebViewFragment).webView.loadUrl(uri!!)
                val entry: PageEntry = cachedEntry
                (cachedEntry.page as AbsWebViewFragment).webView.postDelayed(object : Runnable {
                    override fun run() {
                        // Reads the WebView again when the delayed task runs and skips clearing if
                        // it is null by then.
                        val wv: WebView? = (entry.page as AbsWebViewFragment).webView
                        if (wv != null) {
                            wv.clearHistory()
                        }
                    }
                }, 1000)
            }
            cachedEntry.page.show()
            cachedEntry.page.setUserVisible(true)
            return
        }

        // create new page
        val params = Bundle()
        params.putString("url", uri)
        var page =
            ActivityNavigator.getInstance().createFragment(this, uriParse, params) as PageHost
        val ft = this.pageFragmentManager.beginTransaction()
        if (animated) {
            ft.setCustomAnimations(page.getEnterAnim(), page.getExitAnim())
        }

        // Added into R.id.root with commitAllowingStateLoss, in line with the activity saving no
        // instance state.
        ft.add(R.id.root, page.getFragment())
        ft.commitAllowingStateLoss()
        pageStack.add(page)

        page.show()
        page.setUserVisible(true)
    }

    /** 恢复顶层页面 */
    fun resumeTopPage() {
        val topPage = peekLast(pageStack)
        if (topPage != null) {
            topPage.show()
        }
    }

    /**
     * Reuses a home page already in the stack when one intercepts the home URL; otherwise all
     * pages are removed with a 1000 ms stagger and home is opened fresh. A home tab page left on
     * top is then switched to its feeds tab.
     */
    fun navigateHome() {
        // 去除有关首页的界面
        val base = getHomeUrl()
        if (!popToPage(base)) {
            trimPagesAbove(0, 1000)
            openUrl(base, true)
        }
        if (pageStack == null || pageStack.size == 0) {
            return
        }
        val homePage = pageStack.get(pageStack.size - 1)
        if (homePage !is HomeTabFragment) {
            return
        }
        val currentTab = homePage.selectedTab
        // 如果是其他tab 切到feeds
        if (currentTab > DEFAULT_TAB && currentTab != DEFAULT_TAB) {
            homePage.openFeedsTab()
        }
    }

    /**
     * needLoad forces a fresh home page, clearing the stack with a 100 ms stagger even when home
     * is already present; otherwise an existing home is popped to and set to feeds.
     */
    fun navigateHomeOrLoad(needLoad: Boolean) {
        val base = getHomeUrl()
        if (needLoad) {
            trimPagesAbove(0, 100)
            openUrl(base, true)
        } else {
            if (popToPage(base)) {
                val homePage = pageStack.get(pageStack.size - 1)
                if (homePage is HomeTabFragment) {
                    homePage.openFeedsTab()
                }
            } else {
                trimPagesAbove(0, 100)
                openUrl(base, true)
            }
        }

    }

    /**
     * Clears the whole stack, sets the guide-shown flag on the first call, and opens the
     * third-party login page; the intent carries no "clear_top", so that page is always pushed.
     */
    fun showWelcomeGuide() {
        trimPagesAbove(0, 100)
        val intent: Intent = Intent()
        if (!SPUtils.getInstance().getBoolean("new_guide_showed_v2", false)) {
            intent.putExtra(
                "urls", arrayOf<String>(
                    DeepLinkRouter.buildAppUri("/flutter/account/third/login", null)
                        .toString()
                )
            )
            SPUtils.getInstance().put("new_guide_showed_v2", true)
        } else {
            intent.putExtra(
                "urls", arrayOf<String>(
                    DeepLinkRouter.buildAppUri("/flutter/account/third/login", null)
                        .toString()
                )
            )
        }
        openIntentUrls(intent, true)
    }

    /** 除去指定页面上的其他页面，有且只有该页面存在 */
    fun popToPage(uri: String?): Boolean {
        val size = pageStack.size
        var i = size - 1
        while (i >= 0) {
            val page = pageStack.get(i)
            if (page != null && page.interceptPageEvent(uri)) {
                trimPagesAbove(i + 1, 100)
                return true
            }
            --i
        }
        return false
    }

    /** 除最新加的多个依次退出 */
    fun trimPagesAbove(size: Int, delay: Long) {
        val pages = ArrayList<PageHost>()
        while (pageStack.size > size) {
            pages.add(pageStack.removeLast())
        }
        val n = pages.size
        for (i in 0..<n) {
            val index = i
            val runnable: Runnable = object : Runnable {
                override fun run() {
                    // The delayed removals are skipped if the activity is no longer alive when
                    // they run.
                    if (!ActivityUtils.isActivityAlive(this@MainActivity)) {
                        return
                    }
                    val page = pages[index]
                    val ft = pageFragmentManager.beginTransaction()
                    ft.setCustomAnimations(page.getEnterAnim(), page.getExitAnim())
                    ft.remove(page.getFragment())
                    ft.commitAllowingStateLoss()
                }
            }
            ThreadUtils.getMainHandler().postDelayed(runnable, (i + 1) * delay)
        }
        // The new top is resumed and shown immediately, while the trimmed fragments are still
        // attached until their tasks run.
        resumeTopPage()
        setTopPageVisible(true)
    }

    fun goBack(reachedRoot: Boolean) = handleBack(reachedRoot)

    /**
     * The top page gets the first chance to consume back; then a page above the root is popped,
     * and at the root the home tabs are checked before the double-press exit.
     */
    fun handleBack(reachedRoot: Boolean) {
        val topPage = peekLast(pageStack)
        if (topPage != null && topPage.handleBackPress(reachedRoot)) {
            return
        }
        val size = pageStack.size
        if (size > 1) { // 从后向前移除页面
            val page = if (pageStack.isNotEmpty()) pageStack.removeLast() else null
            if (page != null) {
                val ft = pageFragmentManager.beginTransaction()
                ft.setCustomAnimations(page.getEnterAnim(), page.getExitAnim())
                ft.remove(page.getFragment())
                ft.commitAllowingStateLoss()
                resumeTopPage()
                setTopPageVisible(true)
            }
        } else {
            // Only a lone HomeTabFragment on tab 1 can hand back to its web page: with the remote
            // switch on and the WebView URL's hash containing "search", a "go_back" JsEvent
            // carrying current_page is posted and nothing else happens.
            if (pageStack.size == 1 && pageStack.get(0) is HomeTabFragment) {
                val homeTabFragment = pageStack.get(0) as HomeTabFragment
                if (homeTabFragment.selectedTab == 1) {
                    try {
                        val enableVideoFin = RemoteConfigManager.getBoolean(
                            "android_tab2_go_back_switch", false
                        )
                        // A failing cast here, like any other exception in this block, is caught
                        // and printed, and back handling continues with the tab check.
                        val fragment: AbsWebViewFragment? =
                            homeTabFragment.currentPage as WebViewFragment?
                        if (enableVideoFin && (fragment != null && fragment.webView != null) && !TextUtils.isEmpty(
                                fragment.webView.getUrl()
                            )
                        ) {
                            val url = fragment.webView.getUrl()
                            val uri = Uri.parse(url)
                            val fragment1 = uri.getFragment()
                            Log.i("MainActivity", "url：$url")
                            Log.i("MainActivity", "fragment：$fragment1")
                            // hash中包含search时交由网页处理返回
                            if (!TextUtils.isEmpty(fragment1) && fragment1!!.contains("search")) {
                                val jsonObject = JSONObject()
                                jsonObject.put("current_page", url)
                                JsEventBus.events.value = JsEvent("go_back", jsonObject)
                                return
                            }
                        }
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                }
                val index = homeTabFragment.selectedTab
                // Back on any tab above the start tab logs the tab index and switches to feeds
                // instead of counting toward exit.
                if (index != DEFAULT_TAB && index > DEFAULT_TAB) {
                    SlsLogger.getInstance().sendEvent(
                        "navigateToHomeBeforeExit",
                        index.toString(),
                        null as String?
                    )
                    homeTabFragment.openFeedsTab()

                    return
                }
            }
            // Exit needs two presses: the first sets exitPending and shows a toast; a second press
            // while it is still set finishes the activity.
            if (exitPending) {
                finish()
            } else {
                exitPending = true
                ThreadUtils.getMainHandler().postDelayed(LoginFlagResetTask(this@MainActivity), 2000)
                ToastUtils.showShort(R.string.home_double_check_exit)
            }
        }
    }

    /** 设置顶层页面可见性 */
    fun setTopPageVisible(visible: Boolean) {
        val topPage = peekLast(pageStack)
        if (topPage != null) {
            topPage.setUserVisible(visible)
        }
    }

    /** Remove cached page */
    fun evictPreloadPage(entry: PageEntry) = removeCachedPage(entry)

    /**
     * Drops the cache entry and removes its fragment without animation.
     */
    fun removeCachedPage(entry: PageEntry) {
        cachedPages.remove(entry.key)
        val fc = pageFragmentManager
        val ft = fc.beginTransaction()
        ft.remove(entry.page.getFragment())
        ft.commitAllowingStateLoss()
    }

    /** Remove cached pages whose time-to-live has passed */
    fun evictExpiredPages(now: Long) {
        val expired = ArrayList<PageEntry>()
        for (key in cachedPages.keys) {
            val entry = cachedPages.get(key)
            if (entry != null && (now - entry.cachedAt) > entry.ttl) {
                expired.add(entry)
            }
        }
        for (entry in expired) {
            removeCachedPage(entry)
        }
    }

    /** 从缓存中移出一个页面 */
    fun restoreCachedPage(cacheKey: String?) {
        if (TextUtils.isEmpty(cacheKey)) return

        val now = SystemClock.elapsedRealtime()
        evictExpiredPages(now)

        val entry = cachedPages.get(cacheKey!!)
        if (entry != null) {
            removeCachedPage(entry)
        }
    }

    /** 移出一个页面 */
    fun removePage(page: PageHost, exitIfFirst: Boolean) {
        if (exitIfFirst && pageStack.size == 1 && peekLast(pageStack) === page) {
            finish()
            navigateHome()
            return
        }

        // 检测移出的页面是否在顶层
        val top = (peekLast(pageStack) === page)
        //  从集合中移出
        if (pageStack.remove(page)) {
            val ft = pageFragmentManager.beginTransaction()
            // Animations are applied only when the removed page was on top; pages below leave
            // without one.
            if (top) {
                ft.setCustomAnimations(page.getEnterAnim(), page.getExitAnim())
            }
            ft.remove(page.getFragment())
            ft.commitAllowingStateLoss()
        }
        // 恢复顶层页面
        resumeTopPage()
        // 设置新的顶层页面可见
        setTopPageVisible(true)
    }

    /**
     * Same top-down scan as popToPage, but it only reports a match and never trims.
     */
    fun hasPageFor(uri: String?): Boolean {
        val size = pageStack.size
        var i = size - 1
        while (i >= 0) {
            val page = pageStack.get(i)
            if (page != null && page.interceptPageEvent(uri)) {
                return true
            }
            --i
        }
        return false
    }

    /** 以动画方式隐藏遮罩视图 */
    fun animateOverlayOut() {
        val view = overlayView
        if (view != null) {
            val builder = AnimatorChain.animate(view)
            builder.addFloatProperty("alpha", 1f, 0f)
            builder.addFloatProperty("translationY", 0f, SizeUtils.dp2px(-100f).toFloat())
            val anim = builder.chain
            anim.duration = 500L
            anim.endAction = ActionHandler(this)
            builder.startChain()
        }
    }

    /** 显示提示框，点击确认后关闭页面 */
    fun showErrorDialog(msg: String?) {
        val app = this@MainActivity
        val ok = app.getString(R.string.common_ok)
        val listener: DialogInterface.OnClickListener = object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                this@MainActivity.finish()
            }
        }
        val dialogs = LoadingDialogUtils.dialogs

        if (!ActivityUtils.isActivityAlive(app)) return
        val builder = androidx.appcompat.app.AlertDialog.Builder(app)
        builder.setMessage(msg)
        val clickListener = DialogClickListener(listener, 0)
        builder.setPositiveButton(ok, clickListener)
        builder.setCancelable(false)
        builder.show()
    }

}
