package app.proto.encoding;

/**
 * The message that MessageEncoder8 writes (10 fields, tags 1 to 10).
 */
public final class Message8 {
}
