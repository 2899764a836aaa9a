package app.barcode;

/**
 * The message that ProtoEncoderFive writes (4 fields, tags 1 to 4).
 */
public final class BarcodeEventB {
}
