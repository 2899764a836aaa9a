package app.barcode;

/**
 * Callback that takes a LogEvent; BarcodeLogger keeps one that is supplied at construction.
 */
public interface ResultListener {
    void onResult(LogEvent logEvent);
}
