/*
 * Sets up process-wide state when the app process starts. attachBaseContext first swaps OkHttp's
 * global Platform for a compat object built by reflection, then onCreate runs a fixed sequence of
 * steps. That sequence settles the install state in TrackState and SharedPreferences, configures
 * XLog, switches EnvConfig to online with debugging and proxy off, and initialises Lorredex before
 * restoring any cached login into AuthSession. It then wires analytics, RxJava error reporting,
 * foreground tracking, launch timing, deep links, the TikTok and Adjust SDKs, vibration, a WebView
 * warm-up, DNS prefetch and background config and feed loads.
 */
package com.renlaro.android.hhostore

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import app.callback.AppContext
import app.callback.ConfigTask
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.ProcessUtils
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel as XLogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.google.firebase.analytics.FirebaseAnalytics
import com.renlaro.android.commonbase.util.EmptyObserver
import com.renlaro.android.hhostore.config.RemoteConfigManager
import com.tiktok.appevents.n_2
import app.deeplink.ActivityLifecycleTracker
import app.deeplink.DeepLinkManager
import app.deeplink.FacebookDeepLinkHandler
import env.DeviceInfo
import env.EnvConfig
import app.feedback.SoundEffectPlayer
import app.feedback.VibratorHolder
import app.feeds.FeedsRepository
import lorredex.Lorredex
import lorredex.InitParams
import home.CallbackTask
import java.io.File
import java.math.BigInteger
import jf.g_2
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.internal.platform.Android10Platform
import okhttp3.internal.platform.AndroidPlatform
import app.network2.DnsManager
import app.network2.DnsPrefetchThread
import okhttp3.internal.platform.Platform
import app.pageview.TrackState
import platform.Android10PlatformCompat
import platform.AndroidPlatformCompat
import app.tallara.SlsLogger
import pool.ThreadPoolHolder
import app.resources.BaseApplication
import session.AuthSession
import web.WebManager
import wendu.dsbridge.DWebView

open class HHOStoreApplication : BaseApplication() {
    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier, for example from
         * attachBaseContext, throws UninitializedPropertyAccessException, and the same holds for
         * appContext.
         */
        lateinit var instance: HHOStoreApplication

        lateinit var appContext: Context
    }

    /**
     * Set at the very top of attachBaseContext, so the launch cost sent near the end of onCreate
     * covers both callbacks.
     */
    private var startTimeMillis = 0L

    @JvmField var isForeground = true

    override fun attachBaseContext(base: Context) {
        startTimeMillis = System.currentTimeMillis()
        super.attachBaseContext(base)
        // replace okhttp's Android platform with one built from the conscrypt classes
        Platform.get().run {
            // Only the two Android platform types produce a replacement; any other platform, or a
            // null from a branch, leaves OkHttp's platform untouched.
            when (this) {
                is Android10Platform -> {
                    if (Platform.isAndroid) {
                        try {
                            // Before Android Q this branch yields null, so the existing
                            // Android10Platform stays in place.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                Android10PlatformCompat(Class.forName("com.android.org.conscrypt.SSLParametersImpl"))
                            } else {
                                null
                            }
                        } catch (e: ReflectiveOperationException) {
                            null
                        }
                    } else {
                        null
                    }
                }
                is AndroidPlatform -> {
                    if (Platform.isAndroid) {
                        try {
                            // If either conscrypt class is missing, the ClassNotFoundException
                            // branch yields null and OkHttp keeps its own platform.
                            val sslParametersClass = Class.forName("com.android.org.conscrypt.SSLParametersImpl")
                            val sslSocketClass = Class.forName("com.android.org.conscrypt.OpenSSLSocketImpl")
                            // setUseSessionTickets is looked up with getDeclaredMethod, so it must
                            // be declared on OpenSSLSocketImpl itself; the other three use
                            // getMethod and may be inherited public methods.
                            AndroidPlatformCompat(
                                sslParametersClass,
                                sslSocketClass,
                                sslSocketClass.getDeclaredMethod("setUseSessionTickets", Boolean::class.javaPrimitiveType),
                                sslSocketClass.getMethod("setHostname", String::class.java),
                                sslSocketClass.getMethod("getAlpnSelectedProtocol"),
                                sslSocketClass.getMethod("setAlpnProtocols", ByteArray::class.java)
                            )
                        } catch (e: ClassNotFoundException) {
                            null
                        } catch (e: NoSuchMethodException) {
                            // Unlike a missing class, a missing method is rethrown and nothing in
                            // attachBaseContext catches it, so process start fails here.
                            throw IllegalStateException("Expected Android API level 21+ but was ${Build.VERSION.SDK_INT}")
                        }
                    } else {
                        null
                    }
                }
                else -> {
                    null
                }
            }
        }?.let { newPlatform ->
            try {
                // Writes OkHttp's private static PLATFORM field (null receiver because it is
                // static), so later Platform.get() calls return the compat object; any reflection
                // failure is only printed.
                Platform::class.java.getDeclaredField("PLATFORM").apply {
                    isAccessible = true
                    set(null, newPlatform)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        // -1 means TrackState has not been set in this process yet; the block then settles the
        // value once and persists it (1 is logged as first install).
        if (TrackState.currentIndex == -1) {
            // Users who have seen the new guide are always treated as not first install, whatever
            // the stored flag says.
            if (SPUtils.getInstance().contains("new_guide_showed_v2")) {
                SPUtils.getInstance().put("hho_is_first_install", 2)
                TrackState.currentIndex = 2
            } else {
                val installType = SPUtils.getInstance().getInt("hho_is_first_install", -1)
                // Worked trace: a fresh install has no stored value, so -1 becomes 1; that 1 is
                // stored, and the next cold start reads 1 and turns it into 2; any other stored
                // value passes through unchanged.
                val currentIndex = if (installType == -1) {
                    1
                } else if (installType == 1) {
                    2
                } else {
                    installType
                }
                TrackState.currentIndex = currentIndex
            }
            SPUtils.getInstance().put("hho_is_first_install", TrackState.currentIndex)
            if (TrackState.currentIndex == 1) {
                // Only the launch that yields 1 records the first install time, so later launches
                // keep the original timestamp.
                SPUtils.getInstance().put("hho_first_install_time", System.currentTimeMillis())
            }
        }
        Log.i("AppUtils", "isFirstInstall:${TrackState.currentIndex == 1}")
        // Android 9+ does not let WebViews in several processes share one data directory, so any
        // process other than the main one gets a suffix named after itself.
        if (Utils.getApp().packageName != ProcessUtils.getCurrentProcessName()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WebView.setDataDirectorySuffix(ProcessUtils.getCurrentProcessName())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // getExternalFilesDir can return null when shared storage is unavailable; internal
        // filesDir is used instead, as for workExtDir below.
        val fileDir = getExternalFilesDir(null) ?: filesDir
        val builder = LogConfiguration.Builder()
        builder.logLevel(XLogLevel.ALL)
        builder.tag("7sGood")
        val logConfig = builder.build()
        val printer = AndroidPrinter(true)
        val fileBuilder = FilePrinter.Builder(File(fileDir, "logs").absolutePath)
        fileBuilder.fileNameGenerator(DateFileNameGenerator())
        // A log file rolls over once it passes 5 * 1024 * 1024 = 5,242,880 bytes, with up to 3
        // backups kept.
        fileBuilder.backupStrategy(FileSizeBackupStrategy2(5 * 1024 * 1024L, 3))
        fileBuilder.cleanStrategy(FileLastModifiedCleanStrategy(10 * 24 * 60 * 60 * 1000L)) // 清除超过十天的日志
        XLog.init(logConfig, printer, fileBuilder.build())
        // Debugging and proxy flags are set in memory and written to prefs as false on every
        // start, overwriting anything an earlier session saved.
        EnvConfig.webViewDebugEnabled = false
        SPUtils.getInstance().put("is_web_contents_debugging_enabled", false)
        WebView.setWebContentsDebuggingEnabled(false)
        EnvConfig.proxyEnabled = false
        SPUtils.getInstance().put("use_network_proxy", false)
        EnvConfig.updateEnv("online", false)

        // Lorredex gets directories, device and version data and a SessionEventListener bound to
        // this Application, and is initialised before cached credentials are restored below.
        val params = InitParams()
        params.workDir = File(filesDir, "go").absolutePath
        params.workExtDir = File(getExternalFilesDir(null) ?: filesDir, "go").absolutePath
        params.appLevel = 0
        params.deviceId = DeviceInfo.getDeviceId()
        params.appVersion = "1.6.73"
        params.systemVersion = android.os.Build.VERSION.RELEASE
        params.platformType = "ANDROID"
        // Default WebView user agent, trimmed, with a Shop token using the same 1.6.73 literal as
        // appVersion.
        params.userAgent =
            "${WebSettings.getDefaultUserAgent(Utils.getApp()).trim()} Shop/1.6.73"
        // Read after updateEnv above: 1 when EnvConfig reports online, 0 otherwise.
        params.netEnv = if (EnvConfig.isOnline()) {
            1L
        } else {
            0L
        }
        params.netEventListener = SessionEventListener(this)
        Lorredex.init(params)

        val cacheUid = SPUtils.getInstance().getString("hho_uid")
        val cacheToken = SPUtils.getInstance().getString("hho_token")
        // Migrates the legacy hho_uid/hho_token prefs only when a uid exists and no session is
        // active; the keys are removed before the login is applied, so this runs at most once.
        if (!TextUtils.isEmpty(cacheUid) && !AuthSession.isLoggedIn()) {
            SPUtils.getInstance().remove("hho_uid")
            SPUtils.getInstance().remove("hho_token")
            AuthSession.setLoginInfo2(cacheUid, cacheToken)
            AuthSession.updateUserInfo(null)
        }
        // device_id is always set; the user id and bucket_id are only set when a login exists,
        // including one just migrated above.
        val firebase = FirebaseAnalytics.getInstance(this)
        firebase.setUserProperty("device_id", DeviceInfo.getDeviceId())
        if (AuthSession.isLoggedIn()) {
            FirebaseAnalytics.getInstance(this).setUserId(AuthSession.getUid2())
            FirebaseAnalytics.getInstance(this)
                .setUserProperty("bucket_id", RemoteConfigManager.getInstance().bucketId)
            AuthSession.getUid2()
        }
        try {
            // RxJava 2 sends errors that cannot reach a subscriber to the thread's uncaught
            // handler, crashing the app; this handler prints them and reports them to SlsLogger
            // instead.
            RxJavaPlugins.setErrorHandler { t -> t.printStackTrace()
                SlsLogger.getInstance().sendEvent( "error","RxJavaPlugins",t.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            var foregroundStart: Long = 0
            // foregroundStart lives in the listener object; onBackground reports the milliseconds
            // since the last onForeground as the alive cost.
            override fun onForeground(activity: Activity) {
                foregroundStart = System.currentTimeMillis()
                isForeground = true
            }

            override fun onBackground(activity: Activity) {
                isForeground = false
                val cost = System.currentTimeMillis() - foregroundStart
                SlsLogger.getInstance().sendEvent("event_app", "alive", null, "cost=$cost")
            }
        })

        SPUtils.getInstance().put("hho_last_version", 178)
        // Both hho_login_before and the launch event's costType come from new_guide_showed_v2:
        // true gives update=1, false or missing gives install=1.
        SPUtils.getInstance().put("hho_login_before", SPUtils.getInstance().getBoolean("new_guide_showed_v2", false))
        val costType =
            if (SPUtils.getInstance().getBoolean("new_guide_showed_v2", false)) "update=1" else "install=1"
        // Spans attachBaseContext to here; for example a start of 1,000 and now 1,850 sends
        // cost=850.
        val costTime = System.currentTimeMillis() - startTimeMillis
        SlsLogger.getInstance()
            .sendEvent("event_app", "launch", null, "cost=$costTime", costType)
        SlsLogger.getInstance()
            .sendEvent("event_push", "notification_status", null, "notification_enabled=${NotificationUtils.areNotificationsEnabled()}")
        AppContext.init(applicationContext)
        FacebookDeepLinkHandler.getInstance().fetchDeferredLink(null)
        DeepLinkManager.init()
        SoundEffectPlayer.getInstance()
        // TikTok SDK initialization
        val ttConfig = if_.b_2.a_2(applicationContext)
        ttConfig.b = "com.example.android.shop"
        ttConfig.c = BigInteger("0000000000000000000")
        // Locking the class object and checking the static field for null lets this block run at
        // most once per process, even under concurrent calls.
        synchronized(if_.b_2::class.java) {
            if (if_.b_2.a == null) {
                val initStartMillis = System.currentTimeMillis()
                try {
                    // The current default uncaught handler is wrapped rather than dropped; an
                    // exception while doing so is silently ignored.
                    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(if_.a_2(defaultHandler))
                } catch (e: Exception) {
                }
                if_.b_2.a = if_.b_2(ttConfig)
                val application = if_.b_2.b()
                n_2.T.R = g_2.d(application, false)
                if_.b_2.c = com.tiktok.appevents.c_2(true, ttConfig.d, 15, false, initStartMillis)
                try {
                    // Reports init_end with the milliseconds elapsed since initStartMillis; any
                    // failure while building or sending it is ignored.
                    val latency = g_2.c(null).put("latency", System.currentTimeMillis() - initStartMillis)
                    if_.b_2.c.g("init_end", latency, null)
                } catch (e: Exception) {
                }
            }
        }
        if_.b_2.e()
        val adjustConfig = AdjustConfig(
            this,
            "YOUR_ADJUST_APP_TOKEN",
            AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        adjustConfig.setLogLevel(LogLevel.VERBOSE)
        Adjust.onCreate(adjustConfig)
        this.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        // Android 12+ reaches the vibrator through VibratorManager, and VibratorHolder gets null
        // if that service is missing; older versions cast VIBRATOR_SERVICE directly.
        val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
            if (vibratorManager != null && vibratorManager is VibratorManager) {
                vibratorManager.defaultVibrator
            } else {
                null
            }
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        VibratorHolder.vibrator = vibrator

        // Creating and destroying a DWebView loads the WebView implementation now, before
        // webViewState is set to 1 and onWebViewCreated runs.
        DWebView(this).destroy()
        WebManager.webViewState = 1
        WebManager.onWebViewCreated()
        // CallbackTask runs on its own plain thread, not on ThreadPoolHolder.
        Thread(CallbackTask).start()
        try {
            val hosts: MutableList<String> = mutableListOf()
            hosts.add("item.catalog.example")
            hosts.add("m.shop.example")
            // The prefetch thread starts while the DnsManager lock is held; start() returns at
            // once, and any error is logged without stopping startup.
            synchronized(DnsManager) {
                DnsPrefetchThread(hosts, ThreadPoolHolder).start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("DnsManager", "preload  error:" + e.message)
        }

        // ConfigTask.TASK_9 runs as a map step on the io scheduler; EmptyObserver discards its
        // result.
        Observable.just(true)
            .map(ConfigTask.TASK_9)
            .subscribeOn(Schedulers.io())
            .subscribe(EmptyObserver())
        FeedsRepository.preloadFeeds()
    }
}
