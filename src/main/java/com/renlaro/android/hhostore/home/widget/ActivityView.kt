/*
 * Shows an activity banner image and hides itself when the config lacks an image or URL, when the
 * image fails to load, or when a stored hide date for the activity type equals today's Tokyo date.
 * setInfo is the entry point: it stores the config, checks SPUtils for the hide key, then starts a
 * Glide load whose listener decides final visibility and logs a show event. Taps on the close
 * button and on the whole view go to ActivityClickListener with codes 0 and 1.
 */
package com.renlaro.android.hhostore.home.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.home.ui.ActivityClickListener
import app.tallara.SlsLogger
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.load.engine.GlideException
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.ActivityConfig
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.Calendar
import java.util.TimeZone

class ActivityView(context: Context, att: AttributeSet?) : LinearLayout(context, att) {
    companion object {
        const val STATE_DEFAULT = 0
    }

    /**
     * Key prefix joined with activityType; the stored value must be "year-month-day" built from
     * Calendar fields, with the month zero-based, or it never matches.
     */
    @JvmField val hidePrefix = "hho_hide_activity_"

    /**
     * Placeholder with empty fields until setInfo replaces it.
     */
    @JvmField var config: ActivityConfig = ActivityConfig("", "", "")

    var imageView: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_activity, this)
        imageView = findViewById(R.id.icon)
        findViewById<View>(R.id.close)?.setOnClickListener(ActivityClickListener(this, 0))
        setOnClickListener(ActivityClickListener(this, 1))
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found, returning null if the
     * chain ends without one.
     */
    fun findActivity(context: Context): Activity? {
        if (context is Activity) return context
        if (context is ContextWrapper) {
            return findActivity(context.baseContext)
        }
        return null
    }

    fun setInfo(info: ActivityConfig) {
        config = info
        // Both the image and the URL are required; either one null or empty hides the banner.
        if (config.activityDisplayImage.isNullOrEmpty() || config.activityUrl.isNullOrEmpty()) {
            this.visibility = GONE
        } else {
            val hideDay = SPUtils.getInstance().getString(hidePrefix + config.activityType)
            var hideToday = false
            // A missing or empty stored value means the banner was not hidden.
            if (!TextUtils.isEmpty(hideDay)) {
                // Fixing the zone to Tokyo makes the day boundary the same on every device,
                // whatever its local zone.
                val tCalendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"))
                hideToday = (hideDay == "${tCalendar.get(Calendar.YEAR)}-${tCalendar.get(Calendar.MONTH)}-${tCalendar.get(Calendar.DAY_OF_MONTH)}")
            }
            if (hideToday) {
                this.visibility = GONE
                return
            }
            // Visibility is not set before loading, so a banner that was GONE only reappears once
            // the image is ready.
            imageView?.let {
                // The application context ties the request to the app's lifecycle instead of a
                // screen's.
                com.bumptech.glide.Glide.with(context.applicationContext)
                        .load(config.activityDisplayImage)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
                                // Lazily create the shared logger instance
                                if (SlsLogger.instance == null) {
                                    // Checking again inside the lock keeps two threads from each
                                    // creating a logger.
                                    synchronized(SlsLogger::class.java) {
                                        if (SlsLogger.instance == null) {
                                            SlsLogger.instance = SlsLogger(null)
                                        }
                                    }
                                }
                                SlsLogger.instance!!.sendEventWithSteps("activity", this@ActivityView.config.activityType,
                                        "show", this@ActivityView.config.activityDisplayImage, null)
                                this@ActivityView.visibility = VISIBLE
                                // Returning false lets Glide still place the drawable into the
                                // ImageView.
                                return false
                            }

                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                this@ActivityView.visibility = GONE
                                // Returning false leaves failure handling to Glide after the
                                // banner is hidden.
                                return false
                            }
                        })
                        .into(it)
            }
        }
    }
}
