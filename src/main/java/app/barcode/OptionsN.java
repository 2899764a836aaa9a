package app.barcode;

/**
 * The message that ProtoEncoder2 writes (4 fields, tags 1 to 4).
 */
public final class OptionsN {
}
