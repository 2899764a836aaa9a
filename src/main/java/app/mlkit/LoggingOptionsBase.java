package app.mlkit;

/**
 * Logging settings of an ML Kit library: its name, whether Firelog is on and the Firelog event
 * type.
 */
public abstract class LoggingOptionsBase {
    public abstract String getLibraryName();

    public abstract boolean isEnableFirelog();

    public abstract int getFirelogEventType();
}
