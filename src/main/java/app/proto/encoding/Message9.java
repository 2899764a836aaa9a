package app.proto.encoding;

/**
 * The message that MessageEncoder9 writes (4 fields, tags 1 to 4).
 */
public final class Message9 {
}
