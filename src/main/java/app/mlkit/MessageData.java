package app.mlkit;

/**
 * The message that MessageDataEncoder writes (2 fields, tags 1 to 2).
 */
public final class MessageData {
}
