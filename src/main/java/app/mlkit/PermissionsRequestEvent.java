package app.mlkit;

/**
 * The message that Record9Encoder writes (3 fields, tags 1 to 3).
 */
public final class PermissionsRequestEvent {
}
