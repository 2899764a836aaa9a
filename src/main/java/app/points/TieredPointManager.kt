/*
 * Awards points in tiers to a logged-out user watching feeds; each tier needs either a count of
 * distinct feeds seen or a watch duration. The tier index is read from ClickTabStore when the
 * object initialises, and reset writes both the state flag and the index back. reportProgress
 * checks the current tier and, once it is met, posts an addPoint request whose result goes to
 * ActionHandler. scheduleTimeout posts a delayed task for duration tiers, which reportProgress
 * cancels when the duration is reached.
 */
package app.points

import androidx.activity.c_2
import api.PointApi2
import env.DeviceInfo
import app.handler.ActionHandler
import app.pageview.ClickTabStore
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import app.callback.ReportCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import service.locator.ServiceLocator
import session.AuthSession
import java.util.Date

// 阶梯打点
object TieredPointManager {
    /**
     * Distinct feed ids reported during SEE_FEEDS tiers, compared against the tier's productCount.
     */
    @JvmField val seenFeeds = HashSet<String>(16)

    @JvmField var tieredRules = ArrayList<TieredRuleBean>()
    /**
     * Index into tieredRules of the current tier; past the last index means every tier is done.
     */
    @JvmField var progress = ClickTabStore.getInt("TieredPointActivity_progress", 0)
    var timeoutTask: Runnable? = null
    @JvmField var callback: Callback? = null

    /**
     * Tiers in order: 50 points for 6 seconds of watching, then 30, 10 and 10 points for 2, 3 and
     * 5 distinct feeds seen.
     */
    init {
        tieredRules.add(TieredRuleBean(50, RuleType.TOTAL_TIME, 6, 0))
        tieredRules.add(TieredRuleBean(30, RuleType.SEE_FEEDS, 0, 2))
        tieredRules.add(TieredRuleBean(10, RuleType.SEE_FEEDS, 0, 3))
        tieredRules.add(TieredRuleBean(10, RuleType.SEE_FEEDS, 0, 5))
    }

    fun canStart(): Boolean {
        // Needs a logged-out user and a stored state other than 1; with nothing stored the default
        // -1 allows starting.
        return !AuthSession.isLoggedIn() && ClickTabStore.getInt("TieredPointActivity_state", -1) != 1
    }

    fun isRunning(): Boolean {
        // Only a stored state of exactly 1 counts as running; a missing state defaults to 0.
        return ClickTabStore.getInt("TieredPointActivity_state", 0) == 1
    }

    fun reportProgress(feedsId: String, duration: Int) {
        try {
            // Once progress is past the last tier this throws and is caught below, so no request
            // is sent.
            val rule = tieredRules[progress]
            if (rule.type == RuleType.SEE_FEEDS) {
                seenFeeds.add(feedsId)
                // Because seenFeeds is a set, repeated ids don't count: needing 3 feeds, ids a, b,
                // a leave size 2 and return early.
                if (seenFeeds.size < rule.productCount) {
                    return
                }
            } else if (duration < rule.second) {
                return
            } else {
                // The duration tier is met, so the delayed task posted by scheduleTimeout is
                // removed from the main handler.
                timeoutTask?.let { ThreadUtils.getMainHandler().removeCallbacks(it) }
            }
            val currentTime =
                TimeUtils.date2String(Date(), "yyyyMMdd-HH:mm:ss")
            // The result id joins the previous tier's feed count, this tier's count and the
            // formatted time. At progress 2 it starts "2_3_"; at progress 0 it starts "0_0_",
            // since the duration tier has a count of 0.
            val indicator =
                if (progress == 0) 0 else tieredRules[progress - 1].productCount
            val resultId: String =
                indicator.toString() + "_" + rule.productCount + "_" + currentTime
            val request = com.renlaro.android.hhostore.home.dto.PointAddRequest(
                DeviceInfo.deviceId,
                resultId,
                "VIDEO_OVER_TIERED_ADD",
                null,
                rule.gainPoint
            )
            // The response is observed on the main thread, and errors go to
            // ReportCallback.REPORT_6.
            ServiceLocator.current().getService(PointApi2::class.java)
                .addPoint(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ActionHandler(rule),
                    ReportCallback.REPORT_6, Functions.EMPTY_ACTION
                )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun reset() {
        // State -1 is what canStart treats as startable; progress is rewound both in storage and
        // in memory.
        ClickTabStore.putInt("TieredPointActivity_state", -1)
        ClickTabStore.putInt("TieredPointActivity_progress", 0)
        progress = 0
    }

    fun scheduleTimeout() {
        // Does nothing past the last tier or while a task is already pending.
        if (progress >= tieredRules.size || timeoutTask != null) {
            return
        }
        val rule = tieredRules[progress]
        if (rule.type == RuleType.TOTAL_TIME) {
            val task = c_2(rule)
            timeoutTask = task
            // Only TOTAL_TIME tiers post a task, delayed by the tier's seconds: 6 becomes 6000 ms.
            ThreadUtils.getMainHandler().postDelayed(task, rule.second * 1000L)
        }
    }

    fun currentGainPoint(): Int {
        return if (progress >= tieredRules.size) {
            -1 // 得分阶梯已到达顶层
        } else tieredRules[progress].gainPoint
    }

    fun remainingFeeds(): Int {
        if (progress >= tieredRules.size) {
            return -1
        }
        val rule = tieredRules[progress]
        // Feeds still needed for a SEE_FEEDS tier, e.g. 3 required with 2 seen gives 1; -1 for
        // duration tiers.
        return if (rule.type == RuleType.SEE_FEEDS) rule.productCount - seenFeeds.size else -1
    }

    /**
     * One tier: points granted, its kind, seconds needed for TOTAL_TIME and distinct feeds needed
     * for SEE_FEEDS.
     */
    data class TieredRuleBean(
        val gainPoint: Int,
        val type: RuleType,
        val second: Int,
        val productCount: Int
    )

    enum class RuleType {
        TOTAL_TIME, SEE_FEEDS
    }

    interface Callback
}
