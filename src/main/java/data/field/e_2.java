package data.field;

import java.io.IOException;

/**
 * EncoderContext under its shrunk name, whose add is called f.
 */
public interface e_2 extends EncoderContext {
    default e_2 f(c_2 field, Object value) throws IOException {
        add(field.descriptor, value);
        return this;
    }
}
