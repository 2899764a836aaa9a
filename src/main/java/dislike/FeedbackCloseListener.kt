/*
 * Click listener that dismisses the popup held in a shared reference.
 */
package dislike

import android.view.View
import android.widget.PopupWindow
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import kotlin.jvm.internal.Ref

/** The close button of the feedback popup. */
class FeedbackCloseListener(private val item: FenvaToFeedItem?, private val popupRef: Ref.ObjectRef<PopupWindow>) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The reference may still be empty at click time, and then nothing happens.
        popupRef.element?.dismiss()
    }
}
