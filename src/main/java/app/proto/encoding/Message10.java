package app.proto.encoding;

/**
 * The message that MessageEncoder10 writes (1 fields, tags 1 to 1).
 */
public final class Message10 {
}
