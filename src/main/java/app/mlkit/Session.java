package app.mlkit;

/**
 * The message that SessionEncoder writes (5 fields, tags 1 to 5).
 */
public final class Session {
}
