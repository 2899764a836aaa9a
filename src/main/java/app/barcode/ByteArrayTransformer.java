/*
 * Passes a byte[] payload through unchanged as an e_2 function; any other input throws
 * ClassCastException.
 */
package app.barcode;

import k5.e_2;

public final class ByteArrayTransformer implements e_2 {
    public static final ByteArrayTransformer INSTANCE = new ByteArrayTransformer();

    @Override
    public final Object f(Object obj) {
        return (byte[]) obj;
    }
}
