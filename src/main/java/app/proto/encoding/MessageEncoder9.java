/*
 * Singleton na.d_2 that ProtoConfigurator pairs with Message9.class. Its static block builds
 * ProtobufAnnotation objects for tags 1 to 4, all with TagSelectionHost.DEFAULT, when the class
 * initializes.
 */
package app.proto.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MessageEncoder9 implements na.d_2 {
    public static final MessageEncoder9 instance;

    // Builds the property map of each field's Protobuf tag; the maps are not kept.
    static {
        TagSelectionHost tagSelectionHost = TagSelectionHost.DEFAULT;
        // Assigned before the annotations are built, inside the same static block.
        instance = new MessageEncoder9();
        Annotation protobuf1 = new ProtobufAnnotation(1, tagSelectionHost);
        Map properties1 = new HashMap<>();
        // The map's one key is ProtobufAnnotation.class, from annotationType.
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
        ProtobufAnnotation protobuf4 = new ProtobufAnnotation(4, tagSelectionHost);
        HashMap properties4 = new HashMap<>();
        // Tag 4, the last, goes to ProtobufProperties.register with annotation and map each passed
        // twice, while tags 1 to 3 are only copied.
        ProtobufProperties.register(protobuf4, properties4, protobuf4, properties4);
    }

    @Override
    public final void a(Object obj, Object context) {
        // Only a Message9 passes this cast; anything else throws ClassCastException.
        Message9 message = (Message9) obj;
        na.e_2 encoderContext = (na.e_2) context;
        throw null;
    }
}
