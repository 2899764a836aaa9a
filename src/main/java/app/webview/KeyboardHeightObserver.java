/*
 * Forwards keyboard height changes to the page as an onKeyboardChange call with the shown state,
 * the height in dp and a fixed animation duration.
 */
package app.webview;

import androidx.lifecycle.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import v7.IconResolver;

import wendu.dsbridge.DWebView;

public class KeyboardHeightObserver implements Observer<Integer> {
    public final AbsWebViewFragment owner;

    public KeyboardHeightObserver(AbsWebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Integer integer) {
        try {
            JSONObject object = new JSONObject();
            object.put("isShow", IconResolver.toInt(integer) > 0);
            // The same pixel value decides isShow (above 0) and is converted to dp, for example
            // 600 px at density 3 gives 200 dp.
            object.put("height", com.blankj.utilcode.util.SizeUtils.px2dp(IconResolver.toInt(integer)));
            object.put("animationDuration", 200);
            if (owner.webView instanceof DWebView) {
                DWebView dWebView = (DWebView) owner.webView;
                dWebView.callHandler("onKeyboardChange", new Object[]{object});
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
