/*
 * Shows the hours, minutes and seconds left until an absolute end time, updated by a Ticker once
 * per second. startCountDown records the end time and starts a fresh Ticker. Detaching cancels it,
 * and reattaching builds a new one from the time still remaining. The description text takes its
 * color and pixel size from attributes at styleable indices 0 and 1.
 */
package com.renlaro.android.hhostore.home.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.renlaro.android.hhostore.R

class CountDownTimeView(context: Context, att: AttributeSet?) : LinearLayout(context, att) {
    val tag = "CountDownTimeView"
    var descTextSize: Float = -1f
    var descTextColor: ColorStateList? = null

    var hourView: TextView? = null
    var minuteView: TextView? = null
    var secondsView: TextView? = null
    var descView: TextView? = null
    @JvmField var timer: CountDownTimer? = null
    /**
     * End time in epoch milliseconds, kept so onAttachedToWindow can recompute what remains; 0
     * until a countdown starts.
     */
    private var countDownEndTime: Long = 0L

    init {
        val typedArray = context.obtainStyledAttributes(att, R.styleable.CountDownTimeView)
        typedArray.apply {
            descTextColor = getColorStateList(0)
            // -1 marks "no size given", so the text size is only set when the attribute was
            // positive.
            descTextSize = getDimension(1, -1f)
            recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.widget_count_down_time, this)
        hourView = findViewById(R.id.hour)
        minuteView = findViewById(R.id.minute)
        secondsView = findViewById(R.id.seconds)
        descView = findViewById(R.id.desc)
        descTextColor?.let {
            descView?.setTextColor(it)
        }
        if (descTextSize > 0f) {
            descView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize)
        }
        Log.d(tag, "constructor,this：${this},$hourView")
    }

    fun startCountDown(endTime: Long) {
        // Cancelling first stops an older Ticker from writing into the same fields.
        timer?.cancel()
        Log.d(tag, "start,this：${this},$hourView")
        visibility = android.view.View.VISIBLE
        countDownEndTime = endTime
        // An end time already past gives a non-positive duration, so the timer finishes at once
        // and the digits keep their previous text.
        val countDown = (endTime - System.currentTimeMillis())
        timer = Ticker(countDown, this).apply {
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val remaining = countDownEndTime - System.currentTimeMillis()
        // A non-null timer means a countdown was started; it stays non-null after cancel, so
        // reattaching resumes only if time remains.
        if (timer != null && remaining > 0) {
            timer?.cancel()
            timer = Ticker(remaining, this).apply {
                start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    fun setDesc(content: String) {
        descView?.text = content
    }

    /**
     * Ticks every 1000 ms; onFinish does nothing, so the last digits shown stay on screen.
     */
    class Ticker(milliseconds: Long, val view: CountDownTimeView) : CountDownTimer(milliseconds, 1000) {
        override fun onFinish() {
        }

        override fun onTick(millisUntilFinished: Long) {
            // Days are dropped: 90,061,000 ms (one day, 1 h, 1 min, 1 s) gives lessDay 3,661,000,
            // hours 1, lessHour 61,000, minutes 1, lessMin 1,000, seconds 1, shown as 01:01:01;
            // remainders are truncated, so 1,999 ms shows 01 seconds.
            val MS_IN_DAY = 86400 * 1000
            val MS_IN_HOUR = 60 * 60 * 1000
            val MS_IN_MIN = 60 * 1000
            val MS_IN_SECOND = 1 * 1000
            val lessDay = millisUntilFinished % MS_IN_DAY
            val hours = (lessDay / MS_IN_HOUR).toInt()
            val lessHour = millisUntilFinished % MS_IN_HOUR
            val minutes = (lessHour / MS_IN_MIN).toInt()
            val lessMin = millisUntilFinished % MS_IN_MIN
            val seconds = (lessMin / MS_IN_SECOND).toInt()
            // Values below 10 get a leading zero so each field always has two digits.
            view.hourView?.text = if (hours < 10) {
                "0$hours"
            } else {
                hours.toString()
            }
            view.minuteView?.text = if (minutes < 10) {
                "0$minutes"
            } else {
                minutes.toString()
            }
            view.secondsView?.text = if (seconds < 10) {
                "0$seconds"
            } else {
                seconds.toString()
            }
        }
    }
}
