/*
 * Copies text from the clipboard debug screen to the system clipboard. Type 0 copies the editor
 * text as a plain clip; any other type copies the copyText view and marks the clip as sensitive.
 * Empty text shows a toast and leaves the clipboard unchanged.
 */
package app.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.PersistableBundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.renlaro.android.hhostore.HHOStoreApplication
import com.renlaro.android.hhostore.R

class CopyClickListener(val fragment: ClipboardDebugFragment, val type: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // Reads the editor at click time, so the latest typed text is copied.
            0 -> {
                val content = fragment.rootView.findViewById<EditText>(R.id.editor).text.toString()
                if (content.isEmpty()) {
                    Toast.makeText(fragment.context, "复制内容为空", Toast.LENGTH_SHORT).show()
                } else {
                    val cm = HHOStoreApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(ClipData.newPlainText("text", content))
                }
            }
            else -> { // copy marked as sensitive content
                // Every type other than 0 takes this path, not only 1.
                val text = fragment.rootView.findViewById<TextView>(R.id.copyText).text
                // isNullOrEmpty is used because TextView.text is a nullable CharSequence here.
                if (text.isNullOrEmpty()) {
                    Toast.makeText(fragment.context, "复制内容为空", Toast.LENGTH_SHORT).show()
                } else {
                    val content = text.toString()
                    val cm = HHOStoreApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("text", content)

                    val EXTRA_IS_SENSITIVE =
                        "android.content.extra.IS_SENSITIVE"  //可参考 ClipDescription.EXTRA_IS_SENSITIVE
                    val b = PersistableBundle()
                    b.putBoolean(EXTRA_IS_SENSITIVE, true)
                    // The flag goes into the clip description's extras before setPrimaryClip, so
                    // the clip carries it when handed to the clipboard.
                    clipData.description.extras = b

                    cm.setPrimaryClip(clipData)
                }
            }
        }
    }
}
