package data.field;

import java.io.IOException;

/**
 * Receives the fields of the message being encoded.
 */
public interface EncoderContext {
    EncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
