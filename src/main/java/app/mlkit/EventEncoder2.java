/*
 * A single shared encoder for EventData values. Its static initializer builds FieldAnnotations
 * numbered 1 through 6, each with b_2.DEFAULT. Each annotation is put in a one-entry map keyed by
 * its annotation type, and that map is copied into an unmodifiable map. FieldAnnotation 7 is
 * passed with an empty HashMap to PropertyMaps.addProperty.
 */
package app.mlkit;

import data.field.EncoderContext;
import data.field.MessageEncoder;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventEncoder2 implements MessageEncoder {
    public static final EventEncoder2 INSTANCE;

    @Override
    public final void encode(Object value, Object encoderContext) {
        // These casts fix the argument types: a value that is not EventData, or a context that is
        // not EncoderContext, raises ClassCastException here.
        EventData data = (EventData) value;
        EncoderContext context = (EncoderContext) encoderContext;
        throw null;
    }

    static {
        b_2 defaultLevel = b_2.DEFAULT;
        INSTANCE = new EventEncoder2();
        Annotation annotation = new FieldAnnotation(1, defaultLevel);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation1 = new FieldAnnotation(2, defaultLevel);
        Map map2 = new HashMap<>();
        map2.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation2 = new FieldAnnotation(3, defaultLevel);
        Map map4 = new HashMap<>();
        map4.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map4));
        Annotation annotation3 = new FieldAnnotation(4, defaultLevel);
        Map map6 = new HashMap<>();
        map6.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map6));
        Annotation annotation4 = new FieldAnnotation(5, defaultLevel);
        Map map8 = new HashMap<>();
        map8.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map8));
        Annotation annotation5 = new FieldAnnotation(6, defaultLevel);
        Map map10 = new HashMap<>();
        map10.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap<>(map10));
        FieldAnnotation fieldAnnotation = new FieldAnnotation(7, defaultLevel);
        HashMap map12 = new HashMap<>();
        // The same annotation and the same empty map are passed as both pairs of arguments.
        PropertyMaps.addProperty(fieldAnnotation, map12, fieldAnnotation, map12);
    }
}
