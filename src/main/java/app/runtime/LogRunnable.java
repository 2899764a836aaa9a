/*
 * Carries a BarcodeLogger, its event and two labels, so the event can be delivered later on
 * whichever executor runs it.
 */
package app.runtime;

import com.google.android.gms.internal.mlkit_vision_barcode.l_2;

import app.barcode.BarcodeLogger;
import app.barcode.LogEvent;

/** Hands one event of a BarcodeLogger to its result listener. */
public final class LogRunnable implements Runnable {
    private final BarcodeLogger logger;
    private final LogEvent logEvent;
    public final l_2 eventType;
    public final String version;

    public LogRunnable(BarcodeLogger logger, LogEvent logEvent, l_2 eventType, String version) {
        this.logger = logger;
        this.logEvent = logEvent;
        this.eventType = eventType;
        this.version = version;
    }

    @Override
    public void run() {
        // Delivers on the running thread, so the executor chosen decides which thread the listener
        // runs on.
        logger.resultListener.onResult(logEvent);
    }
}
