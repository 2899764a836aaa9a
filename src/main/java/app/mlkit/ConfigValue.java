package app.mlkit;

/**
 * A part of a FetchResult.
 */
public final class ConfigValue {
}
