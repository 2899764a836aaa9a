package app.barcode;

/**
 * The message that ProtoEncoder4 writes (5 fields, tags 1 to 5).
 */
public final class ScanSessionF {
}
