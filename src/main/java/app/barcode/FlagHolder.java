package app.barcode;

/**
 * The message that StatusEncoder writes (7 fields, tags 1 to 7).
 */
public final class FlagHolder {
}
