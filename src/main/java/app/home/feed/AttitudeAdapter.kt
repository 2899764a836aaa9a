/*
 * Binds a list of attitude entries into rounded items. Each item shows its text over a background
 * tinted from the entry's colour string, which turns half transparent while pressed. Each item
 * also gets a click listener built from the adapter and its position.
 */
package app.home.feed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.AttitudeBean

class AttitudeAdapter(@JvmField val items: List<AttitudeBean>) :
    RecyclerView.Adapter<AttitudeHolder>() {
    @JvmField
    var listener: VideoPlayerListener? = null
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AttitudeHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.nickName)?.text = item.content
        holder.itemView.findViewById<View>(R.id.containerView)?.let { view ->
            val drawable = GradientDrawable()
            // Color.parseColor throws IllegalArgumentException when bgColorString is not a colour
            // it can parse, so every entry needs a valid value.
            drawable.setColor(Color.parseColor(item.bgColorString))
            // Corner radius comes from SizeUtils.dp2px(32f), converted to float.
            drawable.cornerRadius = SizeUtils.dp2px(32f).toFloat()

            val drawable2 = GradientDrawable()
            drawable2.setColor(Color.parseColor(item.bgColorString))
            // An alpha of 128 out of 255 makes the pressed background about half opaque over the
            // same colour.
            drawable2.alpha = 128
            drawable2.cornerRadius = SizeUtils.dp2px(32f).toFloat()

            val sd = StateListDrawable()
            // The not-pressed and pressed specs never overlap, so each state resolves to exactly
            // one of the two drawables.
            sd.addState(intArrayOf(-android.R.attr.state_pressed), drawable)
            sd.addState(intArrayOf(android.R.attr.state_pressed), drawable2)
            view.background = sd
        }
        holder.itemView.setOnClickListener(FeedClickListener(this, position))
        // Only the first item gets a left margin of SizeUtils.dp2px(12f).
        val margin = if (position == 0) SizeUtils.dp2px(12f) else 0
        val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Non-first items are set to 0 on purpose, because a recycled holder may still carry the
        // margin it had at position 0.
        lp.leftMargin = margin
        holder.itemView.layoutParams = lp
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttitudeHolder {
        return AttitudeHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_attitude_item, parent, false)
        )
    }
}
