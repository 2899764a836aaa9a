package app.barcode;

/**
 * The message that DetectorREncoder writes (4 fields, tags 1 to 4).
 */
public final class DetectorR {
}
