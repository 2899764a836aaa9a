/*
 * Relays each change of the shared mute state to the page as an onMuteStatusChange call with a
 * mute flag. WebViewFragment observes SoundSettings.muteState with it, tied to the fragment's
 * lifecycle.
 */
package webbridge;

import androidx.lifecycle.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import v7.IconResolver;

public class MuteObserver implements Observer {
    public final WebViewFragment host;

    public MuteObserver(WebViewFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(Object o) {
        Boolean state = (Boolean) o;

        try {
            JSONObject res = new JSONObject();
            res.put("mute", IconResolver.toBoolean(state));

            // The update is dropped if the bridge or its channel is not available.
            if (this.host.bridge != null && this.host.bridge.methodChannel != null) {
                this.host.bridge.methodChannel.invokeMethod("onMuteStatusChange", res, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
