/*
 * View holder for a feed goods card that keeps the lifecycle owner, the parent list and the data
 * binding, plus a 12dp corner radius in pixels that the adapter uses as item margins.
 */
package app.home.feed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.BaseFeedItemBinding2
import com.blankj.utilcode.util.SizeUtils

class AssociateGoodsHolder(
    val lifecycleOwner: LifecycleOwner,
    val recyclerView: RecyclerView,
    view: View,
    val binding: BaseFeedItemBinding2
) :
    RecyclerView.ViewHolder(view) {

    val tag = "AssociateGoodsHolder"

    val cornerRadius = SizeUtils.dp2px(12f)
}
