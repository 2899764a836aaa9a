package app.barcode;

/**
 * The message that EventEncoderConfig7 writes (3 fields, tags 1 to 3).
 */
public final class ScanConfigK {
}
