/*
 * Plain holder for an inflated rights item view, with no extra state.
 */
package app.home.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RightsHolder(view: View) : RecyclerView.ViewHolder(view)
