/*
 * On each tick, cycles the status text through the bean's subtitles, turning entries with braces
 * into highlighted text led by an image.
 */
package app.home.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Spanned
import android.util.Log
import app.feeds2.HighlightText
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.PointPremiumBean
import com.renlaro.android.hhostore.home.widget.PointView

internal class SubTitleTimer(
    private val bean: PointPremiumBean,
    private val pointView: PointView, millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {


    }

    override fun onTick(millisUntilFinished: Long) {
        val size = bean.subTitleList!!.size
        // Post-increment means the old counter value picks the entry while the view's counter
        // advances; with 3 subtitles, counter 5 gives index 2, and an empty list throws at the
        // modulo.
        val currentMode = pointView.currentMode++
        var mod = currentMode % size
        Log.e(
            pointView.TAG,
            "onTick-----" + millisUntilFinished + "---" + mod)

        val subTitleList = bean.subTitleList!!
        // mod is below size by construction, so this drops only the negative values that come from
        // a negative counter.
        if (mod < 0 || mod > subTitleList.size) {
            return
        }
        val s = subTitleList[mod]
        if (s.contains("{") && s.contains("}")) {
            // The leading asterisk gives the image span set on 0..1 a character to draw over.
            val str = "*${s}"
            val spannableString = HighlightText.highlight(str, com.blankj.utilcode.util.SizeUtils.dp2px(12f), Color.parseColor("#FFFFFF"))

            val drawable: Drawable = pointView.resources.getDrawable(R.drawable.point_enable_users)
            drawable.setBounds(0, 0, com.blankj.utilcode.util.SizeUtils.dp2px(40f), com.blankj.utilcode.util.SizeUtils.dp2px(18f))
            val span = CenteredImageSpan(drawable)
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            pointView.stateStatusText?.text = spannableString
        } else {
            pointView.stateStatusText?.text = s
        }

    }
}
