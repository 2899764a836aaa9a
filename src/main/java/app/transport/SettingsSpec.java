package app.transport;

/**
 * The marker argument of SettingsBuilder's second constructor; it carries nothing.
 */
public final class SettingsSpec {
    private SettingsSpec() {
    }
}
