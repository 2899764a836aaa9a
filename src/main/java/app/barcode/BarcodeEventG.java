package app.barcode;

/**
 * The message that ProtoEncoderFour writes (3 fields, tags 1 to 3).
 */
public final class BarcodeEventG {
}
