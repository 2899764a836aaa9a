package app.barcode;

/**
 * The message that ProtoEncoder9 writes (3 fields, tags 1 to 3).
 */
public final class ScanSessionG {
}
