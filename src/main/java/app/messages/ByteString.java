/*
 * Wraps a byte array as given; EMPTY holds a zero-length array.
 */
package app.messages;

/**
 * An immutable sequence of bytes.
 */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }
}
