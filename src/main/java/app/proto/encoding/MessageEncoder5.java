/*
 * Singleton na.d_2 that ProtoConfigurator pairs with Message5.class. The static block builds
 * ProtobufAnnotation objects for tags 1 through 5 with TagSelectionHost.DEFAULT, the same steps
 * repeated once per tag.
 */
package app.proto.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MessageEncoder5 implements na.d_2 {
    public static final MessageEncoder5 instance;

    // Builds the property map of each field's Protobuf tag; the maps are not kept.
    static {
        TagSelectionHost tagSelectionHost = TagSelectionHost.DEFAULT;
        // instance is assigned first in this block, before any annotation is created.
        instance = new MessageEncoder5();
        Annotation protobuf1 = new ProtobufAnnotation(1, tagSelectionHost);
        Map properties1 = new HashMap<>();
        // Keyed by ProtobufAnnotation.class, the value annotationType returns, so each of these
        // maps holds one entry.
        properties1.put(protobuf1.annotationType(), protobuf1);
        Collections.unmodifiableMap(new HashMap<>(properties1));
        Annotation protobuf2 = new ProtobufAnnotation(2, tagSelectionHost);
        Map properties2 = new HashMap<>();
        properties2.put(protobuf2.annotationType(), protobuf2);
        Collections.unmodifiableMap(new HashMap<>(properties2));
        Annotation protobuf3 = new ProtobufAnnotation(3, tagSelectionHost);
        Map properties3 = new HashMap<>();
        properties3.put(protobuf3.annotationType(), protobuf3);
        Collections.unmodifiableMap(new HashMap<>(properties3));
        Annotation protobuf4 = new ProtobufAnnotation(4, tagSelectionHost);
        Map properties4 = new HashMap<>();
        properties4.put(protobuf4.annotationType(), protobuf4);
        Collections.unmodifiableMap(new HashMap<>(properties4));
        ProtobufAnnotation protobuf5 = new ProtobufAnnotation(5, tagSelectionHost);
        HashMap properties5 = new HashMap<>();
        // Tag 5, the last, differs from tags 1 to 4: its annotation and map go to
        // ProtobufProperties.register, each passed twice, instead of being copied.
        ProtobufProperties.register(protobuf5, properties5, protobuf5, properties5);
    }

    @Override
    public final void a(Object obj, Object context) {
        // The first argument must be a Message5, or the cast throws ClassCastException.
        Message5 message = (Message5) obj;
        na.e_2 encoderContext = (na.e_2) context;
        throw null;
    }
}
