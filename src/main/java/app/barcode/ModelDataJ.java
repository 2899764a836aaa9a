package app.barcode;

/**
 * The message that U8Encoder writes (2 fields, tags 1 to 2).
 */
public final class ModelDataJ {
}
