package app.mlkit;

/**
 * The message that Record4Encoder writes (1 field, tag 1).
 */
public final class ModelTypeInfo {
}
