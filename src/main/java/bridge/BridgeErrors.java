/*
 * Sends the generic failure back over the bridge: code "100" with its localized string, delivered
 * on the UI thread through an ErrorRunnable.
 */
package bridge;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.renlaro.android.hhostore.R;

import dg.g_2;

public class BridgeErrors {

    public static void replyWithError(g_2.d_2 responseCallback){
        String errorMessage = StringUtils.getString(R.string.error_code_100);
        ThreadUtils.runOnUiThread(new ErrorRunnable(responseCallback, "100", errorMessage));
    }
}
