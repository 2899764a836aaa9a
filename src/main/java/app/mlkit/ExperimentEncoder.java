/*
 * Singleton MessageEncoder for Experiment values. Its class initializer creates INSTANCE and
 * builds descriptors for field numbers 1 to 5, each carrying b_2.DEFAULT.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExperimentEncoder implements MessageEncoder {
    public static final ExperimentEncoder INSTANCE;

    static {
        b_2 value = b_2.DEFAULT;
        ExperimentEncoder experimentEncoder = new ExperimentEncoder();
        INSTANCE = experimentEncoder;
        // Fields 1 to 4 share one step: each annotation goes into a new HashMap keyed by its
        // annotationType(), and a copy of that map is wrapped with Collections.unmodifiableMap, so
        // every field gets its own map.
        FieldAnnotation fieldAnnotation = new FieldAnnotation(1, value);
        Map hashMap = new HashMap();
        hashMap.put(fieldAnnotation.annotationType(), fieldAnnotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        FieldAnnotation fieldAnnotation2 = new FieldAnnotation(2, value);
        Map hashMap2 = new HashMap();
        hashMap2.put(fieldAnnotation2.annotationType(), fieldAnnotation2);
        Collections.unmodifiableMap(new HashMap(hashMap2));
        FieldAnnotation fieldAnnotation3 = new FieldAnnotation(3, value);
        Map hashMap3 = new HashMap();
        hashMap3.put(fieldAnnotation3.annotationType(), fieldAnnotation3);
        Collections.unmodifiableMap(new HashMap(hashMap3));
        FieldAnnotation fieldAnnotation4 = new FieldAnnotation(4, value);
        Map hashMap4 = new HashMap();
        hashMap4.put(fieldAnnotation4.annotationType(), fieldAnnotation4);
        Collections.unmodifiableMap(new HashMap(hashMap4));
        // Field 5, the last, is passed to PropertyMaps.addProperty together with a fresh HashMap,
        // the annotation and the map each appearing twice in the call.
        FieldAnnotation fieldAnnotation5 = new FieldAnnotation(5, value);
        HashMap hashMap5 = new HashMap();
        PropertyMaps.addProperty(fieldAnnotation5, hashMap5, fieldAnnotation5, hashMap5);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Experiment experiment = (Experiment) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
