package app.barcode;

/**
 * The message that I1Encoder writes (7 fields, tags 1 to 7).
 */
public final class HeaderBinding {
}
