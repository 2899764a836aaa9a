package app.barcode;

/**
 * The message that BarcodeEventAEncoder writes (3 fields, tags 1 to 3).
 */
public final class BarcodeEventA {
}
