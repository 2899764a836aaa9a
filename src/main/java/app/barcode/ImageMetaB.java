package app.barcode;

/**
 * The message that V9Encoder writes (3 fields, tags 1 to 3).
 */
public final class ImageMetaB {
}
