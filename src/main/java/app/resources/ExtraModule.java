package app.resources;

/**
 * Module slot of the application component; StoreConfig takes it and ignores it.
 */
public final class ExtraModule {
}
