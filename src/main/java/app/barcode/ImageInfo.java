package app.barcode;

/**
 * The message that ImageMetadataEncoder writes (5 fields, tags 1 to 5).
 */
public final class ImageInfo {
}
