// Stands in for a Facebook SDK internal class (the app events logger); events are dropped.
package g4;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;

public class n_2 {
    /** Flush control shared by the loggers. */
    public static class Flush {
        public void b() {
        }
    }

    public static final Flush c = new Flush();

    public n_2(Context context, String applicationId, AccessToken accessToken) {
    }

    public void b(String eventName, Bundle parameters) {
    }

    public void d(String eventName, Double valueToSum, Bundle parameters) {
    }
}
