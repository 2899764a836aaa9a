package logging;

import android.util.Log;

/**
 * Static debug/error lines for the encoder classes, and tagged instances (tag plus message prefix)
 * for the vision classes.
 */
public final class Logger2 {
    private static final String TAG = "Logger2";

    private final String tag;
    private final String prefix;

    public Logger2(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix == null ? "" : prefix;
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public void d(String tag, String msg) {
        Log.d(this.tag, prefix + msg);
    }

    public void e(String tag, String msg) {
        Log.e(this.tag, prefix + msg);
    }
}
