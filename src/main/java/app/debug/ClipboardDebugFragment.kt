/*
 * Debug screen for clipboard testing: two copy buttons use CopyClickListener in plain or sensitive
 * mode, paste uses ClickDispatcher to fill the paste_content view, and clear passes that same view
 * to a MultiClickListener.
 */
package app.debug

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.actions.MultiClickListener
import com.renlaro.android.hhostore.R
import ui.fragment.ToolbarFragment

class ClipboardDebugFragment : ToolbarFragment {

    constructor() : super()

    constructor(activity: Activity, uri: Uri) : super(activity, uri, 0)

    override fun getLayoutId(): Int {
        return R.layout.fragment_debug_clip
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        toolbar.setTitle("剪贴板设置")
        // Type 0 copies the editor text. Type 1 copies the copyText view with the sensitive flag
        // set.
        rootView.findViewById<View>(R.id.copy).setOnClickListener(CopyClickListener(this, 0))
        rootView.findViewById<View>(R.id.copyWithPassword).setOnClickListener(CopyClickListener(this, 1))
        val view = rootView.findViewById<View>(R.id.paste_content) as TextView
        // The paste target view is looked up once and shared by the paste and clear handlers.
        rootView.findViewById<View>(R.id.paste).setOnClickListener(ClickDispatcher(view, this))
        rootView.findViewById<View>(R.id.clear).setOnClickListener(MultiClickListener(view))
    }
}
