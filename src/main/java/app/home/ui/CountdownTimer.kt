package app.home.ui

import android.os.CountDownTimer

/**
 * A pausable countdown: state 1 while running, 2 once cancelled for a pause, 3 after a reset.
 * start() runs from remaining, so a paused timer resumes where it stopped.
 */
class CountdownTimer(val duration: Long, private val interval: Long) {
    interface CountdownListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    var timer: CountDownTimer? = null
    var state = 0
    var remaining = duration
    var onCountdownTimerListener: CountdownListener? = null

    fun start() {
        cancelTimer()
        timer = object : CountDownTimer(remaining, interval) {
            override fun onTick(millisUntilFinished: Long) {
                remaining = millisUntilFinished
                onCountdownTimerListener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                remaining = 0
                timer = null
                state = 0
                onCountdownTimerListener?.onFinish()
            }
        }.start()
        state = 1
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }
}
