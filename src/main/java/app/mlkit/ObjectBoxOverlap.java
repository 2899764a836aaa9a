package app.mlkit;

/**
 * The message that Record3Encoder writes (7 fields, tags 1 to 7).
 */
public final class ObjectBoxOverlap {
}
