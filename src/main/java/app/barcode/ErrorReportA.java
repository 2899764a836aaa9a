package app.barcode;

/**
 * The message that UaEncoder writes (6 fields, tags 1 to 6).
 */
public final class ErrorReportA {
}
