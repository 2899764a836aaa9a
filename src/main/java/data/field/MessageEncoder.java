package data.field;

import java.io.IOException;

/**
 * Writes one message's fields into the encoder context it is given.
 */
public interface MessageEncoder {
    void encode(Object obj, Object context) throws IOException;
}
