package app.barcode;

/**
 * The message that ProtoEncoderTwo writes (5 fields, tags 1 to 5).
 */
public final class ArrayMapView {
}
