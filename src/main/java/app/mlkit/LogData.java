package app.mlkit;

/**
 * The message that LogEncoder2 writes (3 fields, tags 1 to 3).
 */
public final class LogData {
}
