/*
 * Decides when to show an app rating prompt and opens it. loadConfig reads the remote config and
 * refreshes tradePaid inside the AuthSession.updateUserInfo callback. Engagement counters such as
 * recordSixSecondVideo call trigger. trigger checks, in order, the feature switch, a stored
 * good-review flag, the cooldown since lastOperateTime, and tradePaid. When every check passes, it
 * clears the counters, notifies callback and reloads the config. requestReview needs reviewInfo to
 * be set already, and then either opens the Play Store or runs the in-app review flow through
 * reviewManager.
 */
package app.rating

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.handler.ActionHandler
import app.tallara.SlsLogger
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.play.core.review.ReviewInfo
import com.renlaro.android.hhostore.commend.CommendConfigBean
import logging.DebugLogger
import remoteconfig.RemoteConfigManager
import session.AuthSession

object CommendTools {
    /**
     * Stays null until loadConfig succeeds. While it is null, trigger always returns false.
     */
    @JvmField var config: CommendConfigBean? = null
    /**
     * Set just before trigger is called. recordDismiss logs it as "type:<reason>".
     */
    @JvmField var triggerReason: String = ""

    var callback: CommendCallback? = null

    /**
     * Epoch milliseconds. 0 means no operation has been recorded yet, and trigger then skips the
     * cooldown check.
     */
    var lastOperateTime: Long = 0 // 上次操作时间

    /**
     * requestReview returns early while this is null, and launchReviewFlow passes it to the review
     * manager.
     */
    @JvmField var reviewInfo: ReviewInfo? = null
    var reviewManager: com.google.android.play.core.review.ReviewManager? = null

    // 交易产生标志
    var tradePaid = false

    @JvmField var likedIds = HashSet<String>()

    // 六秒视频场次历史
    var sixSecondFeedIds = HashSet<String>()

    /**
     * Creates the SlsLogger singleton lazily with a double-checked lock before logging the close
     * event.
     */
    fun recordDismiss() {
        if (SlsLogger.instance == null) {
            synchronized(SlsLogger::class.java) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = SlsLogger(null)
                }
            }
        }
        SlsLogger.instance!!.sendEventWithSteps("hho_pop_window", null, null, null, "app_rating_close", "type:${triggerReason}")
        // Stamping the time here starts the showIntervalTime cooldown, so trigger refuses to
        // prompt again until it has passed.
        recordOperateTime()
    }

    @JvmStatic fun openGooglePlay(activity: Activity) {
        DebugLogger.debug("CommendTools_jumpGooglePlay ")
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            // If parsing throws, the intent has no data but is still resolved below.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + AppUtils.getAppPackageName())
        } catch (e: Exception) {
            DebugLogger.debug("CommendTools_jumpGooglePlay error" + e.message)
            e.printStackTrace()
        }
        // Restricting the intent to the Play Store package stops a browser from handling it;
        // without the app, resolveActivity fails and a toast is shown.
        intent.setPackage("com.android.vending")
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            ToastUtils.showShort("Google Playがインストールされていません")
        }
    }

    fun recordOperateTime() {
        lastOperateTime = System.currentTimeMillis()
        // Also saved to SPUtils so the value outlives the in-memory field.
        SPUtils.getInstance().put("commend_last_operate_time", lastOperateTime)
    }

    fun recordSixSecondVideo(feedsId: String) {
        // The set ignores duplicates. With a threshold of 3, adding a, b, a gives size 2 and no
        // trigger; adding c makes 3 and calls trigger. Every later add calls trigger again until a
        // successful trigger clears the set.
        sixSecondFeedIds.add(feedsId)
        if (sixSecondFeedIds.size >= (config?.sixSecondVideoCount ?: 0)) {
            triggerReason = "sixSecondVideoCount"
            trigger()
        }
    }

    fun loadConfig() {
        config = RemoteConfigManager.parseConfig("app_review_config_android", CommendConfigBean::class.java)

        // 交易产生标志 チェック
        AuthSession.updateUserInfo { tradePaid = AuthSession.isTradePaid() }
    }

    @JvmStatic fun requestReview(activity: Activity?) {
        val act = activity ?: kotlin.run {
            DebugLogger.debug("CommendTools_activity == null")
            return
        }
        if (act.isDestroyed) {
            DebugLogger.debug("CommendTools_activity isDestroyed")
            return
        }
        if (reviewInfo == null) {
            DebugLogger.debug("CommendTools_reviewInfo == null")
            return
        }
        // isJumpStore takes priority over the in-app flow. The return inside apply exits
        // requestReview.
        config?.takeIf { it.isJumpStore }?.apply {
            openGooglePlay(act)
            return
        }
        reviewManager?.apply {
            launchReviewFlow(act, reviewInfo!!).addOnCompleteListener(ActionHandler(act) as com.google.android.gms.tasks.OnCompleteListener<Void>)
        }
    }

    // 判定是否触发评价弹窗
    @JvmStatic fun trigger(): Boolean {
        // 用于确定远程参数是否成功。
        config?.apply {
            if (!appReviewOpen) {
                DebugLogger.info("CommendTools_appReviewOpen：${appReviewOpen}")
                return false
            }

            // Once have_good_commend_record is stored as true, this never prompts again.
            if (!SPUtils.getInstance().getBoolean("have_good_commend_record", false)) {
                val currentTime = System.currentTimeMillis()
                // 只有上次操作时间在本次时间之前才触发显示
                if (lastOperateTime > currentTime) {
                    DebugLogger.info("CommendTools_currentTime not illegal")
                    return false
                }
                // The gap is in milliseconds and is compared directly with showIntervalTime. With
                // a limit of 86400000 and a gap of 49999000, trigger returns false.
                var currentInternal = currentTime - lastOperateTime
                if (lastOperateTime > 0 && currentInternal < showIntervalTime) {
                    DebugLogger.info("CommendTools_current internal:${currentInternal},not meet ${showIntervalTime}，")
                    return false
                }
                if (!tradePaid) {
                    DebugLogger.info("CommendTools_tradePaid not meet")
                    return false
                }

                // 重置所有条件
                likedIds.clear()
                // Resetting means the next prompt needs fresh engagement.
                sixSecondFeedIds.clear()
                DebugLogger.info("CommendTools_active refresh mConfig:$config")

                callback?.onRequestReview()
                // Reloads the config and re-checks tradePaid for the next decision. Even with no
                // callback set, trigger still returns true.
                loadConfig()

                return true
            } else {
                DebugLogger.info("CommendTools_have_good_commend_record")
                return false
            }
        }
        // Reached only when config is null.
        return false

    }

}
