/*
 * A bare view holder with no binding logic. itemView must be non-null.
 */
package app.home.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(itemView: View?) : RecyclerView.ViewHolder(
    itemView!!
)
