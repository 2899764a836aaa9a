package app.barcode;

/**
 * The event a ResultListener receives.
 */
public final class LogEvent {
}
