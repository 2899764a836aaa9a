package app.barcode;

/**
 * The message that FormatEncoder writes (1 field, tag 1).
 */
public final class ErrorReportB {
    public Object value;
}
