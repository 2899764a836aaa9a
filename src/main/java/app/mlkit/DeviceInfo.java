package app.mlkit;

/**
 * The message that DeviceInfoEncoder writes (4 fields, tags 1 to 4).
 */
public final class DeviceInfo {
}
