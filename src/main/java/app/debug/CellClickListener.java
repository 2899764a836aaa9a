/*
 * Handles taps on debug setting cells, with index choosing the action. Indexes 0 and 1 flip and
 * persist the web debugging and network proxy flags in EnvConfig, while 2, 3 and any other index
 * switch the environment to daily, pre or online. After each action the cell's right text shows
 * the new state.
 */
package app.debug;

import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.renlaro.android.hhostore.widget.NormalCell;
import env.EnvConfig;

public final class CellClickListener implements View.OnClickListener {
    public final int index;
    public final NormalCell cell;

    public CellClickListener(NormalCell normalCell, int i) {
        index = i;
        cell = normalCell;
    }

    @Override
    public final void onClick(View view) {
        String on = "开";
        String str = "预发";
        switch (index) {
            case 0:
                // The flag is flipped first, then saved under its preference key, then applied, so
                // the stored, in-memory and WebView settings agree.
                EnvConfig.webDebugEnabled = !EnvConfig.webDebugEnabled;
                SPUtils.getInstance().put("is_web_contents_debugging_enabled", EnvConfig.webDebugEnabled);
                WebView.setWebContentsDebuggingEnabled(EnvConfig.webDebugEnabled);
                // The label is 开 when enabled and 关 when disabled.
                cell.setRightText(!EnvConfig.webDebugEnabled ? "关" : on);
                return;
            case 1:
                EnvConfig.useNetworkProxy = !EnvConfig.useNetworkProxy;
                SPUtils.getInstance().put("use_network_proxy", EnvConfig.useNetworkProxy);
                cell.setRightText(!EnvConfig.useNetworkProxy ? "关" : on);
                return;
            case 2:
                EnvConfig.setEnvironment("daily", true);
                // The label comes from what EnvConfig reports after the switch, not from the
                // requested name. If the environment is neither daily nor online, the label stays
                // 预发.
                if (EnvConfig.isDaily()) {
                    str = "日常";
                } else if (EnvConfig.isOnline()) {
                    str = "线上";
                }
                cell.setRightText(str);
                return;
            case 3:
                EnvConfig.setEnvironment("pre", true);
                if (EnvConfig.isDaily()) {
                    str = "日常";
                } else if (EnvConfig.isOnline()) {
                    str = "线上";
                }
                cell.setRightText(str);
                return;
            // Any index other than 0 to 3 lands here and selects online.
            default:
                EnvConfig.setEnvironment("online", true);
                if (EnvConfig.isDaily()) {
                    str = "日常";
                } else if (EnvConfig.isOnline()) {
                    str = "线上";
                }
                cell.setRightText(str);
                return;
        }
    }
}
