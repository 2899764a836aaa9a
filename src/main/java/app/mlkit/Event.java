package app.mlkit;

/**
 * The message that EventEncoder (8 fields) and Record8Encoder (3 fields) write.
 */
public final class Event {
}
