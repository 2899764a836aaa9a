package app.mlkit;

/**
 * A remote config fetch failed.
 */
public class ConfigFetchException extends Exception {
    public ConfigFetchException(String message) {
        super(message);
    }
}
