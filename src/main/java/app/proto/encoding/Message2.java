package app.proto.encoding;

/**
 * The message that MessageEncoder2 writes (3 fields, tags 1 to 3).
 */
public final class Message2 {
}
