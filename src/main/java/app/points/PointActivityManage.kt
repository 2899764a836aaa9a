/*
 * Fetches the point-activity config through PointApi, tracks today's watch progress locally and
 * reports per-video watch seconds. fetchConfig fills config, activityType, unAchievedVideoSec and
 * todayAchieved from the server. reportWatchTime caps each feed at getTaskLimit, counts down
 * unAchievedVideoSec and posts a report. ReportCallback may then preload the completion image,
 * refetch config and broadcast "today_point_activity_success". The query methods read the server
 * config and return false or 0 while the activity is disabled, and every error path lazily creates
 * SlsLogger with double-checked locking before sending an event.
 */
package app.points

import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import api.PointApi
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.renlaro.android.hhostore.HHOStoreApplication
import com.renlaro.android.hhostore.home.dto.CommonResponseBean
import com.renlaro.android.hhostore.home.dto.PointActivityConfig
import com.renlaro.android.hhostore.home.dto.PointReportBean
import com.renlaro.android.hhostore.home.dto.PointReportResult
import app.tallara.SlsLogger
import service.locator.ServiceLocator
import session.AuthSession
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.TimeZone

/**
 * 积分活动管理：拉取活动配置，按视频累计观看时长并上报。
 */
object PointActivityManage {
    /**
     * Java callers can reach the singleton as a static field; it is the same object getInstance()
     * returns.
     */
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this


    /**
     * Empty string before the first fetch that carries a type, and after reset().
     */
    fun getActivityType(): String {
        return activityType ?: ""
    }

    /**
     * 0 when there is no config or no todayProgress.
     */
    fun getRightsAmount(): Long {
        return config?.todayProgress?.rightsAmount ?: 0L
    }

    /**
     * 清空本地状态（不清除 reportResult 与 activityTypeFlags）。
     */
    fun reset() {
        // Clearing the per-feed map restarts every feed's cap, and lastReportDay 0 turns off the
        // day-change check until the next report callback sets it again.
        reportedSecondsByFeed.clear()
        lastReportDay = 0
        configError = false
        reportError = false

        config = null
        todayAchieved = false
        unAchievedVideoSec = 0
        activityType = null
    }

    /**
     * 拉取活动配置，成功返回后调用 success。
     */
    fun fetchConfig(success: () -> Unit) {
        Log.d("PointActivityManage", "fetch")
        try {
            // The try only covers building and subscribing; request failures reach onError
            // instead.
            ServiceLocator.current().getService(PointApi::class.java)
                .getConfig()
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Any) {
                        val start = System.currentTimeMillis()
                        // A payload that is not a CommonResponseBean makes this cast throw.
                        t as CommonResponseBean<*>
                        // configError follows the success flag, but data is still read below even
                        // when success is false.
                        configError = !t.success
                        if (configError) {
                            if (SlsLogger.instance == null) {
                                synchronized(SlsLogger::class.java) {
                                    if (SlsLogger.instance == null) {
                                        SlsLogger.instance = SlsLogger()
                                    }
                                }
                            }
                            SlsLogger.instance!!.sendEvent(
                                "point_activity", activityType,
                                "fetch_config_error", "errorCode=${t.errorCode}", "errorMessage=${t.errorMessage}"
                            )
                        }
                        // A null data, including a failed response without data, clears progress
                        // and activityType through reset(); success() still runs in both branches.
                        val data = t.data as PointActivityConfig?
                        config = data
                        Log.d("PointActivityManage", "fetch,config:${config}")
                        if (config == null) {
                            reset()
                        } else {
                            // The server value replaces whatever reportWatchTime had counted down
                            // locally.
                            unAchievedVideoSec = config?.todayProgress?.unAchievedVideoSec ?: 0
                            val at = config?.activitySummary?.activityType
                            // A response without a type keeps the previous activityType.
                            if (at != null) {
                                activityType = at
                                // A newly seen type is recorded as false; existing entries keep
                                // their value, and reset() leaves this map alone.
                                if (activityTypeFlags.containsKey(activityType) == false) {
                                    activityTypeFlags[activityType!!] = false
                                }
                            }
                            unAchievedVideoSec = config?.todayProgress?.unAchievedVideoSec ?: 0
                            // Either completing the whole activity or today's target counts as
                            // achieved, which makes reportWatchTime stop early.
                            todayAchieved = (config?.activitySummary?.userCompleteAchieved ?: false)
                                    || (config?.todayProgress?.todayAchieved ?: false)

                        }
                        // Only a delivered response runs success; onError never calls it.
                        success()
                    }

                    override fun onError(e: Throwable) {
                        // Sets isNeedReConfig to true while leaving the current config in place.
                        configError = true
                        e.printStackTrace()
                        Log.d("PointActivityManage", "fetch,error:${e.message}")
                        if (SlsLogger.instance == null) {
                            synchronized(SlsLogger::class.java) {
                                if (SlsLogger.instance == null) {
                                    SlsLogger.instance = SlsLogger()
                                }
                            }
                        }
                        SlsLogger.instance!!.sendEvent(
                            "point_activity",
                            activityType,
                            "fetch_config_error",
                            "errorCode=request_error",
                            "errorMessage=${e.message}"
                        )
                    }

                    override fun onComplete() {
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tokyo day of month seen in the last not-achieved report callback; 0 means none yet.
     */
    var lastReportDay = 0
    var configError: Boolean = false

    /**
     * Seconds counted per feed id, capped at getTaskLimit() when a limit exists; with no limit it
     * holds only the last chunk reported.
     */
    val reportedSecondsByFeed: MutableMap<String, Int> = java.util.HashMap(64)

    /**
     * While true, reportWatchTime keeps sending even after todayAchieved, so counted time can
     * still reach the server.
     */
    var reportError: Boolean = false
    var activityTypeFlags: MutableMap<String, Boolean> = java.util.HashMap()
    val sActivityTypeFlags get() = activityTypeFlags

    /**
     * Last report result that marked today or the whole activity achieved;
     * getTodayCompleteImageUrl reads it, and reset() keeps it.
     */
    var reportResult: PointReportResult? = null
    var config: PointActivityConfig? = null
    var todayAchieved: Boolean = false
    /**
     * Seconds still needed today; decremented locally per report, so it can drop below zero.
     */
    var unAchievedVideoSec: Int = 0
    @JvmField
    var activityType: String? = null
    /**
     * activityId mirrors activityType, activityConfig mirrors config, and isNeedReConfig is true
     * after a failed or unsuccessful fetch.
     */
    val activityId get() = activityType
    val activityConfig get() = config
    val isNeedReConfig get() = configError

    /**
     * 处理观看时长上报的返回结果。
     */
    class ReportCallback() : Observer<Any> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(responseBean: Any) {
            responseBean as CommonResponseBean<*>
            // The data is still processed even when success is false.
            reportError = !responseBean.success
            if (reportError) {
                if (SlsLogger.instance == null) {
                    synchronized(SlsLogger::class.java) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = SlsLogger()
                        }
                    }
                }
                SlsLogger.instance!!.sendEvent(
                    "point_activity",
                    activityType,
                    "report_error",
                    "errorCode=${responseBean.errorCode}",
                    "errorMessage=${responseBean.errorMessage}"
                )
            }
            Log.d("PointActivityManage", "report,data:${responseBean.data}")
            val data = responseBean.data as PointReportResult?
            if (data != null) {
                // Stores the result, preloads its image with a no-op callback, then refetches
                // config and broadcasts userDisplayImage once that fetch delivers; the broadcast
                // does not wait for the preload.
                if (data.todayAchieved || data.completeAchieved) {
                    reportResult = data
                    preloadTodayCompleteDialog({})
                    fetchConfig({
                        val intent = Intent("today_point_activity_success")
                        intent.putExtra("imageUrl", data.userDisplayImage)
                        LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent)
                    })
                } else {
                    // Reached only when the server says not achieved while the local countdown
                    // already reached zero, e.g. local unAchievedVideoSec 0 but server
                    // todayAchieved false; the refetch restores the server's remaining seconds.
                    if ((todayAchieved != data.todayAchieved)) {
                        // 服务端判定与本地不一致（复活），重新拉取配置
                        todayAchieved = data.todayAchieved
                        fetchConfig({})
                        if (SlsLogger.instance == null) {
                            synchronized(SlsLogger::class.java) {
                                if (SlsLogger.instance == null) {
                                    SlsLogger.instance = SlsLogger()
                                }
                            }
                        }
                        SlsLogger.instance!!.sendEventWithSteps(
                            "point_activity", activityType,
                            "make_up", "${data.unAchievedVideoSec}", null
                        )
                    } else {
                        // 东京时间跨天后重新拉取配置
                        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"))
                        if (lastReportDay > 0) {
                            if ((calendar.get(Calendar.DAY_OF_MONTH) != lastReportDay)) {
                                fetchConfig({})
                            }
                        }
                        // Updated only in this branch, not after an achieved or mismatch response.
                        lastReportDay = calendar.get(Calendar.DAY_OF_MONTH)
                    }
                }
            }
        }

        override fun onError(e: Throwable) {
            // Setting this lets the next reportWatchTime send again even though todayAchieved is
            // true.
            reportError = true
            Log.d("PointActivityManage", "report,error:${e.message}")
            if (SlsLogger.instance == null) {
                synchronized(SlsLogger::class.java) {
                    if (SlsLogger.instance == null) {
                        SlsLogger.instance = SlsLogger()
                    }
                }
            }
            SlsLogger.instance!!.sendEvent(
                "point_activity",
                activityType,
                "report_error",
                "errorCode=request_error",
                "errorMessage=${e.message}"
            )
        }

        override fun onComplete() {
        }

    }

    /**
     * 累计某个视频的观看秒数并上报。
     */
    fun reportWatchTime(feedsId: String, seconds: Int) {
        try {
            Log.d("PointActivityManage", "report feedsId:${feedsId},${seconds}")
            // Already achieved with a successful last report means nothing more to send.
            if (todayAchieved && !reportError) {
                return
            }
            if (seconds <= 0) {
                return
            }
            // With a limit the stored value is cumulative and capped, e.g. limit 60, old 50,
            // seconds 20 gives 60; with no config the limit is 0, old 0 equals it and the call
            // returns without counting.
            val reportItemSec = if (getTaskLimit() == Int.MAX_VALUE) {
                seconds
            } else {
                val old = reportedSecondsByFeed[feedsId] ?: 0
                // Cap per item at task limit and ignore if already reached
                if (old == getTaskLimit()) {
                    return
                }
                val sum = old + seconds
                if (sum > getTaskLimit()) getTaskLimit() else sum
            }
            // Must be computed before the map is overwritten below; in the example above it is 60
            // - 50 = 10.
            val addedSec = if (getTaskLimit() == Int.MAX_VALUE) {
                reportItemSec
            } else {
                reportItemSec - (reportedSecondsByFeed[feedsId] ?: 0)
            }
            reportedSecondsByFeed[feedsId] = reportItemSec
            // E.g. 30 remaining minus 10 added leaves 20, so todayAchieved stays false; reaching 0
            // or less flips it, and this report is still sent.
            unAchievedVideoSec -= addedSec
            todayAchieved = (unAchievedVideoSec <= 0)
            Log.d(
                "PointActivityManage",
                "report feedsId:${feedsId},${seconds},${reportItemSec}，localUnAchievedSecond:${getTotalTime2()}"
            )
            // Sends the stored value (the capped total, or the chunk when unlimited), the local
            // todayAchieved and the current time both as a number and as its string.
            val body = PointReportBean(
                activityType ?: "",
                "FENVATO_VIDEO",
                feedsId,
                reportedSecondsByFeed[feedsId]!!,
                todayAchieved,
                System.currentTimeMillis(),
                System.currentTimeMillis().toString()
            )
            ServiceLocator.current().getService(PointApi::class.java).report(body).subscribe(ReportCallback())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 单个视频可计入的最大秒数；taskLimitedSec 为 -1 时不限。
     */
    fun getTaskLimit(): Int {
        // taskLimitedSec -1 means unlimited; no config or progress gives 0, which blocks all
        // counting in reportWatchTime.
        return if (config?.todayProgress?.taskLimitedSec == -1) {
            Int.MAX_VALUE
        } else config?.todayProgress?.taskLimitedSec ?: 0
    }

    fun isTodayAchieved(): Boolean {
        // Reads the server's flag, not the locally counted todayAchieved field.
        return isActivityEnabled() && (config?.todayProgress?.todayAchieved ?: false)
    }

    /**
     * Requires login and an enabled activity that is neither achieved today nor completed overall.
     */
    fun isEligible(): Boolean {
        if (!AuthSession.isLoggedIn()) {
            return false
        }
        if (isTodayAchieved()) {
            return false
        }
        if (isUserComplete()) {
            return false
        }
        if (!isActivityEnabled()) {
            return false
        }
        return true
    }

    fun isFeedCompleted(feedsId: String): Boolean {
        // A feed never reported is not complete; with no limit the stored chunk never reaches
        // Int.MAX_VALUE, so this stays false.
        val old = reportedSecondsByFeed[feedsId] ?: return false
        return old >= getTaskLimit()
    }

    fun getRemainingSeconds(feedsId: String): Int {
        // E.g. limit 60 and 45 counted leaves 15; with no config this is 0 minus the counted
        // seconds.
        if (config?.todayProgress?.taskLimitedSec == -1) return Int.MAX_VALUE
        val old = reportedSecondsByFeed[feedsId] ?: 0
        Log.d("PointActivityManage", "${feedsId},getMaxTime():${getTaskLimit() - old}")
        return getTaskLimit() - old
    }

    fun isUserComplete(): Boolean {
        // Overall completion counts only while the activity is enabled.
        return if (isActivityEnabled()) {
            config?.activitySummary?.userCompleteAchieved ?: false
        } else {
            false
        }
    }

    fun isActivityEnabled(): Boolean {
        return config?.activitySummary?.activityEnabled ?: false
    }

    /**
     * Returns the locally counted-down remaining seconds, which can be negative after
     * overshooting, since the gates read the server config rather than the local flag.
     */
    fun getTotalTime2(): Int {
        if (!isActivityEnabled()) {
            return 0
        }
        if (isUserComplete()) {
            return 0
        }
        if (isTodayAchieved()) {
            return 0
        }
        Log.d("PointActivityManage", "getTotalTime():${unAchievedVideoSec}")
        return unAchievedVideoSec
    }

    /**
     * Same gates as getTotalTime2, but returns the server's required seconds for today.
     */
    fun getRequiredVideoSec(): Int {
        if (!isActivityEnabled()) {
            return 0
        }
        if (isUserComplete()) {
            return 0
        }
        if (isTodayAchieved()) {
            return 0
        }
        Log.d("PointActivityManage", "getActivityTotalTime():${unAchievedVideoSec}")
        return config?.todayProgress?.requiredVideoSec ?: 0
    }

    fun getTodayCompleteImageUrl(): String? {
        val r = reportResult ?: return null
        // When the result allows a dialog jump and notifications are off, the system-notice image
        // is chosen; otherwise the user display image.
        val toShow = if (r.enableDialogJump && !NotificationUtils.areNotificationsEnabled()) {
            r.openSysNoticeImage
        } else {
            r.userDisplayImage
        }
        return toShow
    }

    /**
     * 预加载今日完成弹窗图片，加载成功后调用 success。
     */
    fun preloadTodayCompleteDialog(success: () -> Unit) {
        // Nothing happens without a stored report result or image URL.
        val imageUrl = getTodayCompleteImageUrl() ?: return
        Log.d("PointActivityManage", "preloadTodayCompleteDialog,imageUrl:$imageUrl")
        val glideRequest = Glide.with(HHOStoreApplication.instance)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    e?.printStackTrace(System.err)
                    Log.d(
                        "PointActivityManage",
                        "preloadTodayCompleteDialog，onLoadFailed,imageUrl:${imageUrl}，error：${e?.message}"
                    )
                    if (SlsLogger.instance == null) {
                        synchronized(SlsLogger::class.java) {
                            if (SlsLogger.instance == null) {
                                SlsLogger.instance = SlsLogger()
                            }
                        }
                    }
                    SlsLogger.instance!!.sendEventWithSteps(
                        "point_activity", activityType,
                        "show_today_complete_error", "onLoadFailed", imageUrl,
                        "error=${e?.message}"
                    )
                    // Returning true marks the failure as handled by this listener; success is not
                    // called.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.d(
                        "PointActivityManage",
                        "preloadTodayCompleteDialog，onResourceReady,imageUrl:${imageUrl}"
                    )
                    success()
                    // success runs only here, after the image is loaded.
                    return true
                }

            })
        // 以原始尺寸预加载
        glideRequest.preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }
}
