package app.mlkit;

/**
 * The message that Record5Encoder writes (2 fields, tags 1 to 2).
 */
public final class LoadedRemoteModelInfo {
}
