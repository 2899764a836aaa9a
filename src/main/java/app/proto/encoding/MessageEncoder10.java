package app.proto.encoding;

import java.util.HashMap;

public final class MessageEncoder10 implements na.d_2 {
    /**
     * Java runs static initializers in textual order, so instance is set before tag 1 is
     * registered below.
     */
    public static final MessageEncoder10 instance = new MessageEncoder10();

    // Builds the property map of the field's Protobuf tag; the map is not kept.
    static {
        TagSelectionHost tagSelectionHost = TagSelectionHost.DEFAULT;
        ProtobufAnnotation protobuf1 = new ProtobufAnnotation(1, tagSelectionHost);
        HashMap properties1 = new HashMap<>();
        ProtobufProperties.register(protobuf1, properties1, protobuf1, properties1);
    }

    @Override
    public final void a(Object obj, Object context) {
        // Casts throw ClassCastException unless obj is a Message10.
        Message10 message = (Message10) obj;
        na.e_2 encoderContext = (na.e_2) context;
        throw null;
    }
}
