package app.mlkit;

/**
 * The message that EventEncoder2 writes (7 fields, tags 1 to 7).
 */
public final class EventData {
}
