/*
 * Shows the current remote config data followed by every locally stored debug bucket override in
 * one text view, and wires the apply button to a MultiClickListener bound to this fragment. The
 * text is built once in onCreate, so values changed later appear only when the fragment is created
 * again.
 */
package app.debug

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.actions.MultiClickListener
import com.blankj.utilcode.util.SPUtils
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.config.IConfigService
import com.renlaro.android.hhostore.config.RemoteConfigManager
import ui.fragment.ToolbarFragment

/**
 * 桶配置
 */
class BucketDebugFragment : ToolbarFragment {

    /**
     * The no-argument constructor is kept alongside the activity and URI one, which passes 0 as
     * the third superclass argument.
     */
    constructor() : super()

    constructor(activity: Activity, uri: Uri) : super(activity, uri, 0)

    override fun getLayoutId(): Int {
        return R.layout.fragment_debug_bucket
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The text below is built only if the config LiveData already holds a ConfigResult;
        // otherwise the info view keeps its layout text and only the button is wired.
        toolbar.setTitle("BUCKET设置")
        (RemoteConfigManager.getInstance().configLiveData.value as IConfigService.ConfigResult?)?.let {
            val appKeyInfo = it.data.toString()
            val resultStr = StringBuilder(appKeyInfo)
            // Reads every entry of the default SPUtils store, not just bucket keys, so the prefix
            // filter below picks out the overrides.
            val sp = SPUtils.getInstance().all
            // append every locally stored debug bucket override
            for (key in sp.keys) {
                // For example, an entry "debug_bucket_key_feed" holding 2 adds the line
                // "debug_bucket_key_feed:2" under the config text.
                if (key.startsWith("debug_bucket_key_")) {
                    resultStr.append("\n").append(key).append(":")
                    resultStr.append(sp[key])
                }
            }
            (rootView.findViewById<View>(R.id.bucket_config_info) as TextView).text = resultStr.toString()
        }
        rootView.findViewById<View>(R.id.apply_bucket_id).setOnClickListener(MultiClickListener(this))
    }
}
