/*
 * Drives the point activity top view from a countdown. Each tick writes the remaining time as
 * mm:ss and the elapsed whole seconds into the view, and may switch the view to its notice state.
 * On finish it reports the elapsed seconds for the current item.
 */
package app.home.ui

import android.text.TextUtils
import android.util.Log
import app.points.PointActivityManage
import fenvato.PointViewCallbacks
import com.renlaro.android.hhostore.home.widget.PointActivityTopView

/**
 * 倒计时监听
 */
internal class CountdownTimerListener(private val totalMillis: Long, private val view: PointActivityTopView) : CountdownTimer.CountdownListener {

    override fun onTick(millisUntilFinished: Long) {
        // Hours are dropped: 3,725,000 ms left gives minute 2 and second 5, shown as 02:05.
        val minute = (millisUntilFinished % (1000 * 60 * 60) / (1000 * 60)).toInt()
        val second = (millisUntilFinished % (1000 * 60) / 1000).toInt()
        val minuteStr = if (minute < 10) "0$minute" else "" + minute
        val insecondStr = if (second < 10) "0$second" else "" + second
        val deltaTime = totalMillis - millisUntilFinished
        view.totalPointText = "$minuteStr:$insecondStr"
        if (view.state == PointActivityTopView.DisplayState.START) {
            view.currentTimeView?.let {
                it.text = view.totalPointText
            }
        }
        view.time = (deltaTime / 1000).toInt()
        Log.d(view.TAG, "totalTime,$totalMillis,deltaTime,$deltaTime,millisUntilFinished,$millisUntilFinished, ${view.totalPointText}, ${view.time}")
        // The notice fires only while in START, not on the first tick, and only when the remaining
        // time is an exact multiple of defaultGapTime seconds; with a gap of 60 s, 120,000 ms
        // matches and sets remainSeconds to 120.
        if (millisUntilFinished >= view.defaultGapTime * 1000 && millisUntilFinished != totalMillis
                && millisUntilFinished % (view.defaultGapTime * 1000) == 0L
                && view.state == PointActivityTopView.DisplayState.START) {
            view.remainSeconds = (millisUntilFinished / 1000).toInt()
            view.showState(PointActivityTopView.DisplayState.NOTICE)
        }
    }

    override fun onFinish() {
        Log.d(view.TAG, "onFinish")
        view.listener?.let {
            val callback = it as PointViewCallbacks
            val information = callback.owner
            val itemId = information.currentItem?.itemId ?: ""
            // No report is sent when the current item or its id is missing or empty.
            if (!TextUtils.isEmpty(itemId)) {
                 PointActivityManage.getInstance().reportWatchTime(itemId, information.pointActivityTopView!!.time)
            }
        }
    }
}
