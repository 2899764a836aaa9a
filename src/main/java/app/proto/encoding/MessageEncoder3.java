/*
 * Singleton na.d_2 that ProtoConfigurator pairs with Message3.class. Class initialization builds
 * ProtobufAnnotation objects for tags 1 and 2 with TagSelectionHost.DEFAULT.
 */
package app.proto.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MessageEncoder3 implements na.d_2 {
    public static final MessageEncoder3 instance;

    // Builds the property map of each field's Protobuf tag; the maps are not kept.
    static {
        TagSelectionHost tagSelectionHost = TagSelectionHost.DEFAULT;
        instance = new MessageEncoder3();
        Annotation protobuf1 = new ProtobufAnnotation(1, tagSelectionHost);
        Map properties1 = new HashMap<>();
        // One entry, keyed by ProtobufAnnotation.class as annotationType reports.
        properties1.put(protobuf1.annotationType(), protobuf1);
        Collections.unmodifiableMap(new HashMap<>(properties1));
        ProtobufAnnotation protobuf2 = new ProtobufAnnotation(2, tagSelectionHost);
        HashMap properties2 = new HashMap<>();
        // Here the last tag is 2, so register receives tag 2's annotation and map, each twice.
        ProtobufProperties.register(protobuf2, properties2, protobuf2, properties2);
    }

    @Override
    public final void a(Object obj, Object context) {
        // A non-Message3 argument fails with ClassCastException.
        Message3 message = (Message3) obj;
        na.e_2 encoderContext = (na.e_2) context;
        throw null;
    }
}
