package app.barcode;

/**
 * The message that ScanResultEncoder writes (8 fields, tags 1 to 8).
 */
public final class BarcodeEventD {
}
