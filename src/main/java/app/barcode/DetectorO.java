package app.barcode;

/**
 * The message that ProtoEncoder1 writes (3 fields, tags 1 to 3).
 */
public final class DetectorO {
}
