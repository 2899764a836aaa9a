package app.feeds2

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.renlaro.android.hhostore.home.dto.FeedbackBean
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import kotlin.jvm.internal.Ref

/**
 * An option of the feedback popup: closes the popup and submits the option for the item. kind
 * names the row (0 a reason, 1 dislike, 2 preference); all of them submit the same way.
 */
class FeedbackClickListener(
    private val popupRef: Ref.ObjectRef<PopupWindow>,
    private val fragment: Fragment?,
    private val item: FenvaToFeedItem?,
    private val feedback: FeedbackBean,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        popupRef.element?.dismiss()
        FeedActions.submitFeedback(fragment, item, feedback)
    }
}
