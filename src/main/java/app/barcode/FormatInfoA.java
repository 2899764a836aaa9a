package app.barcode;

/**
 * The message that ModelInfoEncoder writes (6 fields, tags 1 to 6).
 */
public final class FormatInfoA {
}
