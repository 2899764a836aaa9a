package app.mlkit;

/**
 * The clock a ConfigUrlBuilder keeps.
 */
public final class ConfigClock {
}
