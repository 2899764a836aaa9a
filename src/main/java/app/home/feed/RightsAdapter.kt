/*
 * Binds each rights entry to two Lottie views. The background animation is always loaded, played
 * and shown, while the tip animation is shown only when the entry has one.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.adapter.RightItem

class RightsAdapter(private val items: List<RightItem>) :
    RecyclerView.Adapter<RightsHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RightsHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<LottieAnimationView>(R.id.bg_lottie)?.let {
            it.setAnimation(item.bg)
            it.playAnimation()
            it.visibility = View.VISIBLE
        }
        holder.itemView.findViewById<LottieAnimationView>(R.id.tip_lottie)?.let {
            // A null or empty other hides the tip. Setting GONE explicitly also clears a tip left
            // visible on a recycled holder.
            if (item.other?.isNotEmpty() == true) {
                it.visibility = View.VISIBLE
                it.setAnimation(item.other)
            } else {
                it.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RightsHolder {
        return RightsHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_favorite_rights_item, parent, false)
        )
    }
}
