/*
 * Turns keyboard height updates into onKeyboardChange calls that carry visibility, height
 * converted from px to dp, and a fixed duration. WebViewFragment attaches it to MainActivity's
 * pageCounter.
 */
package webbridge;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SizeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import v7.IconResolver;

public class KeyboardObserver implements Observer {
    public final WebViewFragment host;

    public KeyboardObserver(WebViewFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(Object o) {
        Integer height = (Integer) o;

        try {
            JSONObject res = new JSONObject();
            // isShow is true only for a height above zero, so a height of 0 reports the keyboard
            // as hidden.
            res.put("isShow", IconResolver.toInt(height) > 0);
            res.put("height", SizeUtils.px2dp(IconResolver.toInt(height)));
            // A constant 200 is sent with every update, whatever the height.
            res.put("animationDuration", 200);
            if (this.host.bridge != null && this.host.bridge.methodChannel != null) {
                this.host.bridge.methodChannel.invokeMethod("onKeyboardChange", res, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
