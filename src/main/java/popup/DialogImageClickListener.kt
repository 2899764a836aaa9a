package popup

import android.app.Activity
import android.app.Dialog
import android.view.View

/** Closes the dialog when its image is tapped, while the activity is still there. */
class DialogImageClickListener(private val dialog: Dialog, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!activity.isFinishing && !activity.isDestroyed) dialog.dismiss()
    }
}
