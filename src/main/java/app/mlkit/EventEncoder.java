/*
 * Singleton MessageEncoder for Event values, the widest encoder here with eight fields. Its class
 * initializer runs once when the class is first used. It creates INSTANCE, then builds a
 * FieldAnnotation for each field number from 1 to 8, all carrying the same b_2.DEFAULT value.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventEncoder implements MessageEncoder {
    public static final EventEncoder INSTANCE;

    static {
        b_2 value = b_2.DEFAULT;
        EventEncoder eventEncoder = new EventEncoder();
        INSTANCE = eventEncoder;
        // Fields 1 through 7 repeat one step: the annotation is put into its own new HashMap under
        // the key returned by its annotationType(), then that map is copied into another HashMap
        // and wrapped with Collections.unmodifiableMap. No map is shared between fields.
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
        FieldAnnotation fieldAnnotation5 = new FieldAnnotation(5, value);
        Map hashMap5 = new HashMap();
        hashMap5.put(fieldAnnotation5.annotationType(), fieldAnnotation5);
        Collections.unmodifiableMap(new HashMap(hashMap5));
        FieldAnnotation fieldAnnotation6 = new FieldAnnotation(6, value);
        Map hashMap6 = new HashMap();
        hashMap6.put(fieldAnnotation6.annotationType(), fieldAnnotation6);
        Collections.unmodifiableMap(new HashMap(hashMap6));
        FieldAnnotation fieldAnnotation7 = new FieldAnnotation(7, value);
        Map hashMap7 = new HashMap();
        hashMap7.put(fieldAnnotation7.annotationType(), fieldAnnotation7);
        Collections.unmodifiableMap(new HashMap(hashMap7));
        // Field 8, the final one, is registered differently: PropertyMaps.addProperty receives the
        // annotation and a fresh HashMap, each given twice. Adding a field means adding another
        // numbered annotation in this sequence.
        FieldAnnotation fieldAnnotation8 = new FieldAnnotation(8, value);
        HashMap hashMap8 = new HashMap();
        PropertyMaps.addProperty(fieldAnnotation8, hashMap8, fieldAnnotation8, hashMap8);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Event event = (Event) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
