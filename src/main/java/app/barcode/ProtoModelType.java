package app.barcode;

/**
 * The message that ProtoEncoderThree writes (2 fields, tags 1 to 2).
 */
public final class ProtoModelType {
}
