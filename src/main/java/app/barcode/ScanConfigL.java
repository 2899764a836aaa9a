package app.barcode;

/**
 * The message that ProtoEncoder5 writes (2 fields, tags 1 to 2).
 */
public final class ScanConfigL {
}
