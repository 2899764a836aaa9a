/*
 * Singleton MessageEncoder whose encode casts its value to ConfigKey and its context to
 * EncoderContext. The class initializer creates INSTANCE and builds four field descriptors,
 * numbered 1 to 4, all carrying b_2.DEFAULT.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ClientInfoEncoder implements MessageEncoder {
    public static final ClientInfoEncoder INSTANCE;

    static {
        b_2 value = b_2.DEFAULT;
        ClientInfoEncoder clientInfoEncoder = new ClientInfoEncoder();
        INSTANCE = clientInfoEncoder;
        // Fields 1, 2 and 3 follow one pattern: each annotation goes into its own HashMap keyed by
        // annotationType(), and a copy of that map is wrapped as unmodifiable.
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
        // Field 4, the last, does not follow that pattern; it is handed to
        // PropertyMaps.addProperty along with a new HashMap, each passed twice.
        FieldAnnotation fieldAnnotation4 = new FieldAnnotation(4, value);
        HashMap hashMap4 = new HashMap();
        PropertyMaps.addProperty(fieldAnnotation4, hashMap4, fieldAnnotation4, hashMap4);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ConfigKey configKey = (ConfigKey) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
