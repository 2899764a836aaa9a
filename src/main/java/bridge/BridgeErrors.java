package bridge;

import com.blankj.utilcode.util.s_2;
import com.blankj.utilcode.util.t_2;
import com.renlaro.android.hhostore.R;

import dg.g_2;

public class BridgeErrors {

    /**
     * Every bridge failure answers with the fixed code "100" and its string resource.
     */
    public static void replyWithError(g_2.d_2 responseCallback){
        String errorMessage = s_2.a(R.string.error_code_100);
        t_2.a(new ErrorRunnable(responseCallback, "100", errorMessage));
    }
}
