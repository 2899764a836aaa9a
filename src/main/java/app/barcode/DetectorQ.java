package app.barcode;

/**
 * The message that DetectorQEncoder writes (3 fields, tags 1 to 3).
 */
public final class DetectorQ {
}
