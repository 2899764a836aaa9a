/*
 * Singleton na.d_2 that ProtoConfigurator pairs with Message8.class, and the one among these
 * encoders with the most tags. Its static block runs when the class first initializes, for example
 * on the first read of instance inside ProtoConfigurator.a. It builds ProtobufAnnotation objects
 * for tags 1 through 10, all sharing TagSelectionHost.DEFAULT.
 */
package app.proto.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MessageEncoder8 implements na.d_2 {
    public static final MessageEncoder8 instance;

    // Builds the property map of each field's Protobuf tag; the maps are not kept.
    static {
        TagSelectionHost tagSelectionHost = TagSelectionHost.DEFAULT;
        // instance is set before the annotation work, at the start of the same static block.
        instance = new MessageEncoder8();
        Annotation protobuf1 = new ProtobufAnnotation(1, tagSelectionHost);
        Map properties1 = new HashMap<>();
        // annotationType always returns ProtobufAnnotation.class, so every one of these maps has
        // one entry. For tag 1 that entry is ProtobufAnnotation.class mapped to protobuf1.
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
        Annotation protobuf5 = new ProtobufAnnotation(5, tagSelectionHost);
        Map properties5 = new HashMap<>();
        properties5.put(protobuf5.annotationType(), protobuf5);
        Collections.unmodifiableMap(new HashMap<>(properties5));
        Annotation protobuf6 = new ProtobufAnnotation(6, tagSelectionHost);
        Map properties6 = new HashMap<>();
        properties6.put(protobuf6.annotationType(), protobuf6);
        Collections.unmodifiableMap(new HashMap<>(properties6));
        Annotation protobuf7 = new ProtobufAnnotation(7, tagSelectionHost);
        Map properties7 = new HashMap<>();
        properties7.put(protobuf7.annotationType(), protobuf7);
        Collections.unmodifiableMap(new HashMap<>(properties7));
        Annotation protobuf8 = new ProtobufAnnotation(8, tagSelectionHost);
        Map properties8 = new HashMap<>();
        properties8.put(protobuf8.annotationType(), protobuf8);
        Collections.unmodifiableMap(new HashMap<>(properties8));
        // Tags 1 through 9 all follow the same copy steps. Adding a tag means repeating them with
        // the next number and the same TagSelectionHost.
        Annotation protobuf9 = new ProtobufAnnotation(9, tagSelectionHost);
        Map properties9 = new HashMap<>();
        properties9.put(protobuf9.annotationType(), protobuf9);
        Collections.unmodifiableMap(new HashMap<>(properties9));
        ProtobufAnnotation protobuf10 = new ProtobufAnnotation(10, tagSelectionHost);
        HashMap properties10 = new HashMap<>();
        // Tag 10, the last, is the only one passed to ProtobufProperties.register, with its
        // annotation and map each given twice.
        ProtobufProperties.register(protobuf10, properties10, protobuf10, properties10);
    }

    @Override
    public final void a(Object obj, Object context) {
        // The cast needs a Message8, so registering this encoder against another class would fail
        // here with ClassCastException.
        Message8 message = (Message8) obj;
        na.e_2 encoderContext = (na.e_2) context;
        throw null;
    }
}
