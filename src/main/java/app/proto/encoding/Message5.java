package app.proto.encoding;

/**
 * The message that MessageEncoder5 writes (5 fields, tags 1 to 5).
 */
public final class Message5 {
}
