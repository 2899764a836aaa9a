package app.barcode;

/**
 * The message that ProtoEncoder10 writes (2 fields, tags 1 to 2).
 */
public final class ScanConfigJ {
}
