// Stand-in for the TikTok Business SDK event tracker (com.tiktok.TikTokBusinessSdk): no SDK is initialised here, so events are logged and dropped.
package tiktok;

import android.util.Log;

import org.json.JSONObject;

public final class TiktokTracker {

    public static final class Client {
        public void track(String eventName, JSONObject properties) {
            Log.d("TiktokTracker", "not initialised, dropped " + eventName);
        }

        public void trackWithValues(String eventName, JSONObject values) {
            track(eventName, values);
        }
    }

    public static final Client client = new Client();
    public static final Client tiktokClient = client;

    private TiktokTracker() {
    }

    public static void track(String eventName) {
        client.track(eventName, null);
    }

    public static void flush() {
    }
}
