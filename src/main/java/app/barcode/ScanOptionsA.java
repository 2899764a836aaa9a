package app.barcode;

/**
 * The message that ModelEncoderConfig4 writes (2 fields, tags 1 to 2).
 */
public final class ScanOptionsA {
}
