/*
 * Singleton MessageEncoder for Response values. Its class initializer creates INSTANCE and builds
 * three field descriptors, numbered 1 to 3, all with b_2.DEFAULT.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ResponseEncoder implements MessageEncoder {
    public static final ResponseEncoder INSTANCE;

    static {
        b_2 value = b_2.DEFAULT;
        ResponseEncoder responseEncoder = new ResponseEncoder();
        INSTANCE = responseEncoder;
        // Fields 1 and 2: each annotation is put in its own HashMap keyed by annotationType(), and
        // a copy of that map is wrapped as unmodifiable.
        FieldAnnotation fieldAnnotation = new FieldAnnotation(1, value);
        Map hashMap = new HashMap();
        hashMap.put(fieldAnnotation.annotationType(), fieldAnnotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        FieldAnnotation fieldAnnotation2 = new FieldAnnotation(2, value);
        Map hashMap2 = new HashMap();
        hashMap2.put(fieldAnnotation2.annotationType(), fieldAnnotation2);
        Collections.unmodifiableMap(new HashMap(hashMap2));
        // Field 3, the last, is registered through PropertyMaps.addProperty with a fresh HashMap,
        // each argument given twice.
        FieldAnnotation fieldAnnotation3 = new FieldAnnotation(3, value);
        HashMap hashMap3 = new HashMap();
        PropertyMaps.addProperty(fieldAnnotation3, hashMap3, fieldAnnotation3, hashMap3);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Response response = (Response) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
