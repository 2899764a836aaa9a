package app.barcode;

/**
 * The message that C7Encoder writes (4 fields, tags 1 to 4).
 */
public final class EncodableEntry {
}
