package app.mlkit;

/**
 * The message that Record2Encoder writes (3 fields, tags 1 to 3).
 */
public final class ObjectDetectionResult {
}
