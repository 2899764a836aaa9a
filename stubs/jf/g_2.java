// Stands in for the TikTok Business SDK's utility class (the SDK is not served here).
package jf;

import android.content.Context;

import org.json.JSONObject;

public final class g_2 {
    private g_2() {
    }

    /** Device details the SDK would read; this stand-in reads none. */
    public static Object d(Context context, boolean refresh) {
        return null;
    }

    /** A new JSON object for the SDK's monitor events. */
    public static JSONObject c(Object base) {
        return new JSONObject();
    }
}
