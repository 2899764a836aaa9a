/*
 * Builds a debug menu screen. onCreate titles the toolbar, attaches listeners that carry this
 * fragment and a fixed index to the plain views, and fills the optional NormalCell rows with
 * labels read from EnvConfig before attaching their listeners. setWindowAlpha is a standalone
 * helper that changes the host activity's window transparency.
 */
package app.debug

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import env.EnvConfig
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.widget.NormalCell
import ui.fragment.ToolbarFragment

class DebugFragment : ToolbarFragment {
    constructor() : super()

    constructor(activity: Activity, uri: Uri) : super(activity, uri, FLAG_NONE)

    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        private const val FLAG_NONE = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_debug

    override fun getToolbarId(): Int = R.id.toolbar

    /**
     * Edits the window's current LayoutParams and then assigns them back, because the assignment
     * is what makes the window apply the new alpha. FLAG_DIM_BEHIND is added on every call and is
     * never cleared here.
     */
    fun setWindowAlpha(alpha: Float) {
        val window = activity.window
        val windowLp = window.attributes
        windowLp.alpha = alpha
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = windowLp
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle("调试中心")
        // These four views are looked up without a null check, so the layout must contain them.
        // Each one gets its own index from 0 to 3, and the two cells at the end use 4 and 5.
        rootView.findViewById<View>(R.id.deviceId).setOnClickListener(DebugClickListener(this, 0))
        rootView.findViewById<View>(R.id.clip).setOnClickListener(DebugClickListener(this, 1))
        rootView.findViewById<View>(R.id.home_report_bug)
            .setOnClickListener(DebugClickListener(this, 2))
        rootView.findViewById<View>(R.id.upload_log)
            .setOnClickListener(DebugClickListener(this, 3))

        // Cells are optional: if an id is absent from the layout, its label and listener are
        // skipped.
        rootView.findViewById<NormalCell>(R.id.web_debug_status).let {
            if (it != null) {
                it.setRightText(if (EnvConfig.webDebugEnabled) "开" else "关")
                it.setOnClickListener(CellClickListener(it, 0))
            }
        }

        rootView.findViewById<NormalCell>(R.id.web_proxy_status).let {
            if (it != null) {
                it.setRightText(if (EnvConfig.webProxyEnabled) "开" else "关")
                it.setOnClickListener(CellClickListener(it, 1))
            }
        }

        rootView.findViewById<NormalCell>(R.id.hho_connection_status).let {
            if (it != null) {
                // isDaily is checked before isPreRelease, so it wins when both hold; the third
                // label appears only when neither is true.
                it.setRightText(
                    if (EnvConfig.isDaily()) {
                        "日常"
                    } else if (EnvConfig.isPreRelease()) {
                        "预发"
                    } else {
                        "线上"
                    }
                )
                it.setOnClickListener(ClickDispatcher(this, it))
            }
        }

        rootView.findViewById<NormalCell>(R.id.open_web_debug_page).let {
            if (it != null) {
                it.setOnClickListener(DebugClickListener(this, 4))
            }
        }

        rootView.findViewById<NormalCell>(R.id.bucket).let {
            if (it != null) {
                it.setOnClickListener(DebugClickListener(this, 5))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
