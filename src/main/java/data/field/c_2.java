package data.field;

import java.util.Map;

/**
 * FieldDescriptor under its shrunk name; the third constructor argument is unused.
 */
public final class c_2 {
    public final FieldDescriptor descriptor;

    public c_2(String name, Map<Class<?>, Object> properties, Object unused) {
        this.descriptor = new FieldDescriptor(name, properties);
    }
}
