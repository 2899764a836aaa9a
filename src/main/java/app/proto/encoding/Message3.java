package app.proto.encoding;

/**
 * The message that MessageEncoder3 writes (2 fields, tags 1 to 2).
 */
public final class Message3 {
}
