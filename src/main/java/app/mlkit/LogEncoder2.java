/*
 * A single shared encoder for LogData values. Its static initializer builds FieldAnnotations
 * numbered 1 and 2 with b_2.DEFAULT. Each is put in a one-entry map keyed by its annotation type,
 * and that map is copied into an unmodifiable map. FieldAnnotation 3 is passed with an empty
 * HashMap to PropertyMaps.addProperty.
 */
package app.mlkit;

import data.field.EncoderContext;
import data.field.MessageEncoder;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LogEncoder2 implements MessageEncoder {
    public static final LogEncoder2 INSTANCE;

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A value that is not LogData, or a context that is not EncoderContext, raises
        // ClassCastException here.
        LogData data = (LogData) value;
        EncoderContext context = (EncoderContext) encoderContext;
        throw null;
    }

    static {
        b_2 defaultLevel = b_2.DEFAULT;
        INSTANCE = new LogEncoder2();
        Annotation annotation = new FieldAnnotation(1, defaultLevel);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation1 = new FieldAnnotation(2, defaultLevel);
        Map map2 = new HashMap<>();
        map2.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map2));
        FieldAnnotation fieldAnnotation = new FieldAnnotation(3, defaultLevel);
        HashMap map4 = new HashMap<>();
        PropertyMaps.addProperty(fieldAnnotation, map4, fieldAnnotation, map4);
    }
}
