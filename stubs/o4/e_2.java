// Stands in for a Facebook SDK internal class (the builder of app-event request bodies).
package o4;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class e_2 {
    public enum a_2 {
        MOBILE_INSTALL_EVENT, CUSTOM_APP_ACTIVITY
    }

    public static JSONObject a(a_2 type, w4.a_2 identifiers, String anonymousId, boolean limitTracking,
                               Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("event", type == a_2.MOBILE_INSTALL_EVENT ? "MOBILE_APP_INSTALL" : "CUSTOM_APP_EVENTS");
        json.put("anon_id", anonymousId);
        json.put("application_tracking_enabled", !limitTracking);
        return json;
    }
}
