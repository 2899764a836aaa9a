package app.proto.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Puts each field annotation into its property map, keyed by its annotation type.
 */
final class ProtobufProperties {
    private ProtobufProperties() {
    }

    static Map<Class<? extends Annotation>, Annotation> register(
            Annotation annotation, Map properties, Annotation other, Map otherProperties) {
        properties.put(annotation.annotationType(), annotation);
        otherProperties.put(other.annotationType(), other);
        return Collections.unmodifiableMap(new HashMap<Class<? extends Annotation>, Annotation>(properties));
    }
}
