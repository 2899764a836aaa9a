package app.resources;

/**
 * Module slot of the application component for app-wide objects.
 */
public final class AppModule {
}
