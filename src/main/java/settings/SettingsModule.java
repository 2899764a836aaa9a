package settings;

/**
 * Module slot of the application component for settings.
 */
public final class SettingsModule {
}
