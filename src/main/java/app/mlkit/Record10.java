package app.mlkit;

/**
 * The message that DetectorEncoder writes (2 fields, tags 1 to 2).
 */
public final class Record10 {
}
