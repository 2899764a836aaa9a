/*
 * Measures how long pages stay alive and reports page events through a lazily created SlsLogger
 * instance. recordStart stores a start time per page router in one of two maps chosen by a flag;
 * trackAliveEnd with the same flag reads it, sends the elapsed milliseconds and removes the entry,
 * and flushTimes reports and clears every pending entry at once. Pages in ignoredPages, seeded
 * with home routes and extended from remote config, are not reported. currentPage keeps the last
 * page ended or flushed and is sent with each create event.
 */
package app.pageview

import android.text.TextUtils
import android.util.Log
import app.tallara.SlsLogger
import remoteconfig.RemoteConfigManager
import com.renlaro.android.hhostore.MainActivity
import com.renlaro.android.hhostore.util.PageViewConfigBean

object PageEventTracker {
    private val createTimes = mutableMapOf<String, Long>()
    private val resumeTimes = mutableMapOf<String, Long>()
    private var currentPage: String? = null
    /**
     * Every loadConfig call appends the configured blackPages to this list.
     */
    private val ignoredPages = mutableListOf<String>().apply {
        add(MainActivity.getHomeUrl())
        add("hhostore://hhostoreclient/page/tab/home")
        add("hhostore://hhostoreclient/page/home")
    }
    var currentConfig: PageViewConfigBean? = null
    /**
     * true selects createTimes, false selects resumeTimes.
     */
    fun getTimeMap(isForCreate: Boolean): MutableMap<String, Long> {
        return if (isForCreate) createTimes else resumeTimes
    }
    /**
     * Runs on first access of the object, so the remote list is loaded before the first tracking
     * call.
     */
    init {
        loadConfig()
    }

    /**
     * 上报页面创建事件
     */
    @JvmStatic
    fun trackCreate(pageRouter: String) {
        // 优先加载配置
        if (currentConfig == null) loadConfig()
        
        if (ignoredPages.contains(pageRouter)) return
        if (TextUtils.isEmpty(pageRouter)) return
        
        // currentPage here is the page last ended or flushed, passed alongside the new page.
        ensureInstance().sendEventWithSteps("event_page", "create", pageRouter, currentPage, null)
    }

    /**
     * 开始记录页面存活时间
     * @param pageRouter 页面标识
     */
    @JvmStatic
    fun recordStart(pageRouter: String, isResumeTrigger: Boolean) {
        if (ignoredPages.contains(pageRouter)) return
        val now = System.currentTimeMillis()
        if (!TextUtils.isEmpty(pageRouter)) {
            // A later start for the same page overwrites the earlier time.
            getTimeMap(isResumeTrigger).put(pageRouter, now)
        }
    }

    /**
     * 统计并上报页面存活时间
     */
    @JvmStatic
    fun trackAliveEnd(pageRouter: String, isResumeTrigger: Boolean) {
        try {
            // 优先加载配置
            if (currentConfig == null) loadConfig()
            
            // Set before the ignore check, so even an ignored page becomes the page sent with the
            // next create event.
            currentPage = pageRouter
            if (ignoredPages.contains(pageRouter)) return

            val now = System.currentTimeMillis()
            
            val map = getTimeMap(isResumeTrigger)

            if (!TextUtils.isEmpty(pageRouter) && map.containsKey(pageRouter)) {
                val startTime = map[pageRouter]!!
                // For example, a page started at 1000 ms and ended at 3500 ms gives cost=2500.
                val cost = now - startTime
                
                ensureInstance().sendEvent("event_page", "alive", pageRouter, "cost=$cost")
                
                // 清理
                map.remove(pageRouter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 获取 SlsLogger 单例，尚未创建时加锁创建
    private fun ensureInstance(): SlsLogger {
        // Checked again inside the lock so that a thread which waited on the lock does not create
        // a second instance.
        if (SlsLogger.instance == null) {
            synchronized(SlsLogger::class.java) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = SlsLogger()
                }
            }
        }
        return SlsLogger.instance!!
    }
    
    fun loadConfig() {
        currentConfig = RemoteConfigManager.parseConfig("android_page_view_config", PageViewConfigBean::class.java)
        currentConfig?.blackPages?.let {
            ignoredPages.addAll(it)
        }
    }

    /**
     * 强制上报所有未上报的页面停留时间，并清空缓存
     */
    fun flushTimes(isForCreate: Boolean) {
        try {
            val map = getTimeMap(isForCreate)
            // Removing through the iterator is what allows entries to be deleted while the map is
            // being walked.
            val iterator = map.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val pageRouter = entry.key
                // After the loop, currentPage holds the last key visited, in the map's insertion
                // order.
                currentPage = pageRouter
                if (ignoredPages.contains(pageRouter)) {
                    iterator.remove()
                    continue
                }

                val startTime = entry.value
                val now = System.currentTimeMillis()
                val cost = now - startTime

                if (!TextUtils.isEmpty(pageRouter)) {
                    ensureInstance().sendEvent("event_page", "alive", pageRouter, "cost=$cost")
                }
                iterator.remove()
            }
        } catch (e: Exception) {
            Log.e("PageEventTrackUtils", "reset " + e.message)
            e.printStackTrace()
        }
    }
}
