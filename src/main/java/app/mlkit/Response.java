package app.mlkit;

/**
 * The message that ResponseEncoder writes (3 fields, tags 1 to 3).
 */
public final class Response {
}
