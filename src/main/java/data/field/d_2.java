package data.field;

import java.io.IOException;

/**
 * MessageEncoder under its shrunk name, whose encode is called a.
 */
public interface d_2 extends MessageEncoder {
    void a(Object obj, Object context) throws IOException;

    @Override
    default void encode(Object obj, Object context) throws IOException {
        a(obj, context);
    }
}
