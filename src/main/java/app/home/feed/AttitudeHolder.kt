/*
 * Plain holder for an inflated attitude item view, with no extra state.
 */
package app.home.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AttitudeHolder(view: View) : RecyclerView.ViewHolder(view)
