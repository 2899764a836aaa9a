/*
 * Caches one BarcodeLoggers per library name in a static map, so repeat get calls with the same
 * name return the same object; each one logs detection counts and times to logcat.
 */
package app.barcode;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** One logger per library name, logging how long each detection took. */
public final class BarcodeLoggers {
    private static final Map<String, BarcodeLoggers> LOGGERS = new HashMap<>();
    public final String libraryName;

    private BarcodeLoggers(String libraryName) {
        this.libraryName = libraryName;
    }

    /**
     * Synchronized on the class because the HashMap is not thread-safe; the private constructor
     * makes this the only way to get an instance.
     */
    public static synchronized BarcodeLoggers get(String libraryName) {
        BarcodeLoggers logger = LOGGERS.get(libraryName);
        if (logger == null) {
            logger = new BarcodeLoggers(libraryName);
            LOGGERS.put(libraryName, logger);
        }
        return logger;
    }

    public void logDetection(int found, long elapsedMs) {
        Log.d("BarcodeLoggers", libraryName + ": " + found + " barcode(s) in " + elapsedMs + " ms");
    }
}
