// Stands in for a Facebook SDK internal class (its logger).
package w4;

import android.util.Log;

import com.facebook.LoggingBehavior;

public class v_2 {
    public static class Companion {
        public void b(LoggingBehavior behavior, String tag, String message) {
            Log.d(tag, message);
        }

        public void c(LoggingBehavior behavior, String tag, String format, Object... args) {
            Log.d(tag, String.format(format, args));
        }
    }

    public static final Companion e = new Companion();
}
