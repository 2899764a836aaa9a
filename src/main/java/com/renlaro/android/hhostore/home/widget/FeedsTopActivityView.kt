/*
 * Shows a promotion banner in one of three styles chosen by ActivityViewInfo.type. The constructor
 * inflates widget_feeds_top into this LinearLayout and keeps references to its child views.
 * setInfo stores the info, restyles those children for the chosen type and starts the countdown
 * when there is an end time. getActivityUrl and getType then read back from the stored info, so
 * they only give real values after setInfo has been called.
 */
package com.renlaro.android.hhostore.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renlaro.android.hhostore.HHOStoreApplication
import com.renlaro.android.hhostore.R

class FeedsTopActivityView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, 0) {

    private var countDownView: CountDownTimeView? = null
    /** Child views by id, filled as they are first looked up. */
    @JvmField val viewCache: MutableMap<Int, View> = HashMap()
    private var titleView: TextView? = null

    private var iconView: ImageView? = null

    // 活动推广icon
    private var activityIconView: ImageView? = null
    private var backgroundView: View? = null
    private var moreView: View? = null

    /**
     * Holds the last info passed to setInfo. Until then it is null, so getActivityUrl returns null
     * and getType returns an empty string.
     */
    internal var activityInfo: ActivityViewInfo? = null

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_feeds_top, this)

        countDownView = findViewById(R.id.tvCountDownTime)
        titleView = findViewById(R.id.tvTitle)
        iconView = findViewById(R.id.icon)
        activityIconView = findViewById(R.id.activityIcon)
        backgroundView = findViewById(R.id.bg)
        moreView = findViewById(R.id.ivMore)

        // Dims the whole bg child to 40% opacity, including any gradient that setInfo later gives
        // it.
        backgroundView?.alpha = 0.4f
    }

    fun getActivityUrl() = activityInfo?.activityUrl

    /**
     * ACTIVITY passes its activityType through, or an empty string if that is null. The other two
     * types map to fixed keys, and having no info at all also gives an empty string.
     */
    fun getType(): String {
        return activityInfo?.let {
            when (it.type) {
                ActivityType.ACTIVITY -> it.activityType ?: ""
                ActivityType.NEW_USER -> "new_user_benefit"
                ActivityType.TOP_RANK -> "top_list"
            }
        } ?: ""
    }

    /**
     * Each branch sets the visibility of all five child views. Reusing this view with a different
     * type therefore leaves no visibility behind from the previous type.
     */
    fun setInfo(info: ActivityViewInfo) {
        activityInfo = info

        if (info.type == ActivityType.ACTIVITY) {
            // ACTIVITY has no gradient. Its look comes from the remote tag image loaded below.
            backgroundView?.background = null
            iconView?.visibility = View.GONE

            activityIconView?.let {
                it.visibility = View.VISIBLE
                // Glide is given the application instance, so this load is not tied to the
                // lifecycle of the screen showing the view.
                Glide.with(HHOStoreApplication.instance).load(info.tagUrl).into(it)
            }

            // For ACTIVITY the countdown shows only when there is an end time, while NEW_USER
            // below shows it regardless.
            if (info.endTime > 0) {
                countDownView?.setDesc("残り")
                countDownView?.visibility = View.VISIBLE
            } else {
                countDownView?.visibility = View.GONE
            }
            titleView?.visibility = View.VISIBLE
            titleView?.text = info.activityTitle ?: ""

            moreView?.visibility = View.VISIBLE
        }
        if (info.type == ActivityType.NEW_USER) {
            backgroundView?.setBackgroundResource(R.drawable.bg_gradient_green_corner_6)
            iconView?.setImageResource(R.drawable.icon_register_promotion_green)

            countDownView?.visibility = View.VISIBLE
            countDownView?.setDesc("残り")

            // The title text is not updated for NEW_USER, so the title is hidden instead.
            titleView?.visibility = View.GONE
            moreView?.visibility = View.VISIBLE
            iconView?.visibility = View.VISIBLE
            activityIconView?.visibility = View.GONE
        }
        if (info.type == ActivityType.TOP_RANK) {
            backgroundView?.setBackgroundResource(R.drawable.bg_gradient_yellow_corner_6)
            iconView?.setImageResource(R.drawable.icon_top_list_flag)

            countDownView?.visibility = View.GONE

            titleView?.text = info.activityTitle ?: ""
            titleView?.visibility = View.VISIBLE
            moreView?.visibility = View.VISIBLE
            iconView?.visibility = View.VISIBLE
            activityIconView?.visibility = View.GONE
        }
        // This runs for any type with a positive endTime, including TOP_RANK, whose countdown
        // stays hidden. An endTime of 0 or less starts nothing.
        if (info.endTime > 0) {
            countDownView?.startCountDown(info.endTime)
        }
    }

    /**
     * Holds the data for setInfo. Fields are compared one by one, so two infos built from the same
     * values are equal and hash alike.
     */
    class ActivityViewInfo(
        val type: ActivityType,
        val endTime: Long,
        val activityUrl: String?,
        val activityTitle: String?,
        val activityType: String?,
        val tagUrl: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActivityViewInfo) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (endTime != other.endTime) {
                return false
            }
            if (activityUrl != other.activityUrl) {
                return false
            }
            if (activityTitle != other.activityTitle) {
                return false
            }
            if (activityType != other.activityType) {
                return false
            }
            if (tagUrl != other.tagUrl) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result: Int = type.hashCode()
            // Folds the 64-bit time into 32 bits. For example, endTime 0x1_0000_0002 xor (endTime
            // ushr 32 = 1) gives 0x1_0000_0003, and toInt keeps 3.
            result = 31 * result + (endTime xor (endTime ushr 32)).toInt()
            result = 31 * result + (activityUrl?.hashCode() ?: 0)
            result = 31 * result + (activityTitle?.hashCode() ?: 0)
            result = 31 * result + (activityType?.hashCode() ?: 0)
            result = 31 * result + (tagUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActivityViewInfo(type=$type, endTime=$endTime, activityUrl=$activityUrl, activityTitle=$activityTitle, activityType=$activityType, tagUrl=$tagUrl)"
        }
    }

    enum class ActivityType {
        ACTIVITY,
        NEW_USER,
        TOP_RANK
    }
}
