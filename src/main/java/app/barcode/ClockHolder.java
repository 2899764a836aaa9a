package app.barcode;

/**
 * A part of a ScanSession.
 */
public final class ClockHolder {
}
