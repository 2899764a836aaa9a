package feedback

import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.renlaro.android.hhostore.home.dto.FeedbackBean
import fenvato.FenvaToFragment
import io.reactivex.functions.Consumer

/**
 * A saved feedback shows its toast and, on the feed page, plays the dislike animation.
 */
class FeedbackSubscriber(
    val content: FeedbackBean,
    val fragment: Fragment?,
    val toastText: String
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        ToastUtils.showShort(toastText)
        if (fragment is FenvaToFragment) {
            fragment.disLikeAnimation?.let {
                it.visibility = View.VISIBLE
                it.playAnimation()
            }
        }
    }
}
