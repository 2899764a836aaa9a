/*
 * Posts a RunnableDispatcher for the activity and the completion image URL to the main thread.
 * Does nothing if the activity is finishing or destroyed or no report result supplies a URL.
 */
package app.points

import android.app.Activity
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import dispatch.RunnableDispatcher

/**
 * [function] 触发 ShowTodayCompleteDialog 的显示或交互流程。
 */
class ShowTodayCompleteDialog(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        Log.d("PointActivityManage", "showTodayCompleteDialog")
        if (activity.isDestroyed || activity.isFinishing) return
        val todayCompleteImageUrl = PointActivityManage.getTodayCompleteImageUrl()
            ?: return
        // A zero delay still defers the work to a later main-loop turn.
        ThreadUtils.getMainHandler().postDelayed(
            RunnableDispatcher(
                activity,
                todayCompleteImageUrl
            ), 0L
        )
    }
}
