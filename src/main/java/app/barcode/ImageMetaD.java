package app.barcode;

/**
 * The message that U9Encoder writes (1 field, tag 1).
 */
public final class ImageMetaD {
}
