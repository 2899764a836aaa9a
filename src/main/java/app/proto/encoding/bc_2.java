/*
 * Static forwarders to datatransport Logging: g and l log at debug level, with and without a
 * format argument, and j logs an error with its throwable.
 */
package app.proto.encoding;

import com.google.android.datatransport.runtime.logging.Logging;

/**
 * The transport backend's log calls, passed to datatransport's Logging.
 */
public final class bc_2 {
    private bc_2() {
    }

    public static void g(String tag, String message, Object arg) {
        Logging.d(tag, message, arg);
    }

    public static void j(String tag, String message, Throwable e) {
        Logging.e(tag, message, e);
    }

    public static void l(String tag, String message) {
        Logging.d(tag, message);
    }
}
