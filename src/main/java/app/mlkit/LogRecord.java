package app.mlkit;

/**
 * The message that LogEncoder writes (2 fields, tags 1 to 2).
 */
public final class LogRecord {
}
