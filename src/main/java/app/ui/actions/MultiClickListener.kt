/*
 * Handles clicks for several simple widgets with one listener. Each public constructor pairs its
 * target with a fixed type code, and onClick switches on that code to cast holder back to its
 * type. The actions include cancelling or dismissing dialogs and animators, saving a debug
 * preference, clearing text and the clipboard, opening a detail page, and opening the app's Play
 * Store listing.
 */
package app.ui.actions

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.debug.BucketDebugFragment
import app.feeds2.FeedActions
import app.home.feed.VideoPageHolder
import bridge.EventBridge
import fenvato.HomeTabFragment
import com.blankj.utilcode.util.ToastUtils
import com.facebook.login.DeviceAuthDialog
import com.renlaro.android.hhostore.HHOStoreApplication
import com.renlaro.android.hhostore.R

// 一些简单控件的click listener，全部使用一个类来替代，按 type 分派。
class MultiClickListener private constructor(val type: Int, val holder: Any) : View.OnClickListener {
    /**
     * AnimatorSet maps to 5 and HomeTabFragment to 7, and 7 is handled by the else branch, so a
     * new code needs its own branch before else or it will be cast to HomeTabFragment.
     */
    constructor(target: AnimatorSet) : this(5, target)
    constructor(target: CancellableDialog) : this(0, target)
    constructor(target: Dialog) : this(6, target)
    constructor(target: VideoPageHolder) : this(4, target)
    constructor(target: DeviceAuthDialog) : this(1, target)
    constructor(target: TextView) : this(3, target)
    constructor(target: BucketDebugFragment) : this(2, target)
    constructor(target: HomeTabFragment) : this(7, target)

    override fun onClick(v: View) {
        when (type) {
            0 -> (holder as CancellableDialog).cancel()
            1 -> {
                val dialog = holder as DeviceAuthDialog
                dialog.dismiss()
            }
            2 -> {
                val bucketDebugFragment = holder as BucketDebugFragment
                // Both editors are read from rootView at click time, so the saved values are the
                // current text; key abc is stored under debug_bucket_key_abc.
                val keyEditor = bucketDebugFragment.rootView.findViewById<EditText>(R.id.bucket_editor_key)
                val key = keyEditor.text.toString()
                val valueEditor = bucketDebugFragment.rootView.findViewById<EditText>(R.id.bucket_editor_value)
                val value = valueEditor.text.toString()
                com.blankj.utilcode.util.SPUtils.getInstance().put("debug_bucket_key_" + key, value)
            }
            3 -> {
                val textView = holder as TextView
                textView.text = ""
                val cm = HHOStoreApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Above API 28 the clip is cleared directly; older levels overwrite a non-empty
                // clip with an empty plain-text clip and leave a missing or empty clip alone.
                if (Build.VERSION.SDK_INT > 28) {
                    cm.clearPrimaryClip()
                } else {
                    val clip = cm.primaryClip
                    if (clip != null && clip.itemCount > 0) {
                        cm.setPrimaryClip(ClipData.newPlainText(null, ""))
                    }
                }
            }
            4 -> {
                val videoPageHolder = holder as VideoPageHolder
                val topActivityView = videoPageHolder.topActivityView
                // Without a top activity view the click does nothing.
                if (topActivityView != null) {
                    FeedActions.openActivityDetail(videoPageHolder.fragment, videoPageHolder.feedItem)
                }
            }
            5 -> {
                val set = holder as AnimatorSet
                set.cancel()
            }
            6 -> {
                val cancelPromotionDialog = holder as Dialog
                cancelPromotionDialog.dismiss()
                try {
                    // The close event goes out after the dismiss, and a bridge failure is only
                    // printed, so the dialog stays closed.
                    EventBridge.getInstance().sendEvent("/pages/index_home#promotionDialog", "close", "{}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val ratingDialog = holder as HomeTabFragment
                val intent = Intent(Intent.ACTION_VIEW)
                try {
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + com.blankj.utilcode.util.AppUtils.getAppPackageName())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Pinning the Play Store package makes resolveActivity return null when that app
                // is missing.
                intent.setPackage("com.android.vending")
                val context = ratingDialog.context
                // A fragment with no context is treated like an unresolvable intent and falls
                // through to the toast.
                if (context?.let { intent.resolveActivity(it.packageManager) } != null) {
                    ratingDialog.startActivity(intent)
                } else {
                    ToastUtils.showShort("Google Play\u304c\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u307e\u305b\u3093")
                }
            }
        }
    }
}
