/*
 * Singleton na.d_2 that ProtoConfigurator pairs with Message7.class. On class initialization, the
 * static block builds ProtobufAnnotation objects for tags 1 to 3 with TagSelectionHost.DEFAULT.
 */
package app.proto.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MessageEncoder7 implements na.d_2 {
    public static final MessageEncoder7 instance;

    // Builds the property map of each field's Protobuf tag; the maps are not kept.
    static {
        TagSelectionHost tagSelectionHost = TagSelectionHost.DEFAULT;
        instance = new MessageEncoder7();
        Annotation protobuf1 = new ProtobufAnnotation(1, tagSelectionHost);
        Map properties1 = new HashMap<>();
        // The single key is ProtobufAnnotation.class, the value annotationType returns.
        properties1.put(protobuf1.annotationType(), protobuf1);
        Collections.unmodifiableMap(new HashMap<>(properties1));
        Annotation protobuf2 = new ProtobufAnnotation(2, tagSelectionHost);
        Map properties2 = new HashMap<>();
        properties2.put(protobuf2.annotationType(), protobuf2);
        Collections.unmodifiableMap(new HashMap<>(properties2));
        ProtobufAnnotation protobuf3 = new ProtobufAnnotation(3, tagSelectionHost);
        HashMap properties3 = new HashMap<>();
        // Only the final tag, 3, reaches ProtobufProperties.register, with annotation and map
        // given twice.
        ProtobufProperties.register(protobuf3, properties3, protobuf3, properties3);
    }

    @Override
    public final void a(Object obj, Object context) {
        // A non-Message7 first argument fails here with ClassCastException.
        Message7 message = (Message7) obj;
        na.e_2 encoderContext = (na.e_2) context;
        throw null;
    }
}
