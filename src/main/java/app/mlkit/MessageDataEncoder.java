/*
 * A single shared encoder for MessageData values. Its static initializer puts FieldAnnotation 1,
 * with b_2.DEFAULT, in a one-entry map and copies that map into an unmodifiable map.
 * FieldAnnotation 2 is passed with an empty HashMap to PropertyMaps.addProperty.
 */
package app.mlkit;

import data.field.EncoderContext;
import data.field.MessageEncoder;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MessageDataEncoder implements MessageEncoder {
    public static final MessageDataEncoder INSTANCE;

    @Override
    public final void encode(Object value, Object encoderContext) {
        // Arguments of the wrong type raise ClassCastException at these casts.
        MessageData data = (MessageData) value;
        EncoderContext context = (EncoderContext) encoderContext;
        throw null;
    }

    static {
        b_2 defaultLevel = b_2.DEFAULT;
        INSTANCE = new MessageDataEncoder();
        Annotation annotation = new FieldAnnotation(1, defaultLevel);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        FieldAnnotation fieldAnnotation = new FieldAnnotation(2, defaultLevel);
        HashMap map2 = new HashMap<>();
        PropertyMaps.addProperty(fieldAnnotation, map2, fieldAnnotation, map2);
    }
}
