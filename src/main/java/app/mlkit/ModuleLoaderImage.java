package app.mlkit;

/**
 * The message that Record6Encoder writes (5 fields, tags 1 to 5).
 */
public final class ModuleLoaderImage {
}
