package app.barcode;

/**
 * The message that EventEncoderConfig5 writes (2 fields, tags 1 to 2).
 */
public final class ModelDataF {
}
