/*
 * Singleton k5.e_2 whose f returns its argument cast to byte[], else ClassCastException.
 */
package app.proto.encoding;

public final class ByteArrayTransform implements k5.e_2 {
    public static final ByteArrayTransform instance = new ByteArrayTransform();

    @Override
    public final Object f(Object bytes) {
        return (byte[]) bytes;
    }
}
