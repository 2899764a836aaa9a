/*
 * Displays, in the content text view, the value of the content query parameter from the URI that
 * opened this page.
 */
package app.debug

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.renlaro.android.hhostore.R
import ui.fragment.ToolbarFragment

class ScanResultFragment : ToolbarFragment {
    constructor() : super()

    /**
     * Property initializers run before this body, so content starts as "2" and is then
     * overwritten. For example, ?content=abc gives abc, and a URI without the parameter gives an
     * empty string. The no-argument constructor keeps "2".
     */
    constructor(activity: Activity, uri: Uri) : super(activity, uri, FLAG_NONE) {
        val data = uri.getQueryParameter("content") ?: ""
        content = data
    }

    private val viewCache = mutableMapOf<Int, View>()
    var content: String = "2"

    companion object {
        private const val FLAG_NONE = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_scan_result

    override fun getToolbarId(): Int = R.id.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar?.setTitle("QRコード情報")
        rootView.findViewById<TextView>(R.id.content).text = content
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
