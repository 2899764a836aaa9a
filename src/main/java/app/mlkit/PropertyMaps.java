package app.mlkit;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

final class PropertyMaps {
    private PropertyMaps() {
    }

    /** Keys the second tag under ProtobufTag.class in the first map. */
    static void addProperty(ProtobufTag tag, HashMap properties, ProtobufTag tag2, HashMap properties2) {
        Objects.requireNonNull(tag);
        properties.put(ProtobufTag.class, tag2);
        Collections.unmodifiableMap(new HashMap(properties2));
    }
}
