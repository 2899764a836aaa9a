package app.mlkit;

/**
 * The message that AppInfoEncoder writes (2 fields, tags 1 to 2).
 */
public final class AppInfo {
}
