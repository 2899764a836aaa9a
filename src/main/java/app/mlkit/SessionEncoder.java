/*
 * Singleton MessageEncoder for Session values. Unlike the other encoders here, its three field
 * descriptors are numbered 3, 4 and 5, not from 1, all with b_2.DEFAULT.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SessionEncoder implements MessageEncoder {
    public static final SessionEncoder INSTANCE;

    static {
        b_2 value = b_2.DEFAULT;
        SessionEncoder sessionEncoder = new SessionEncoder();
        INSTANCE = sessionEncoder;
        // Fields 3 and 4: each annotation goes into its own HashMap keyed by annotationType(), and
        // a copy of that map is wrapped as unmodifiable.
        FieldAnnotation fieldAnnotation = new FieldAnnotation(3, value);
        Map hashMap = new HashMap();
        hashMap.put(fieldAnnotation.annotationType(), fieldAnnotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        FieldAnnotation fieldAnnotation2 = new FieldAnnotation(4, value);
        Map hashMap2 = new HashMap();
        hashMap2.put(fieldAnnotation2.annotationType(), fieldAnnotation2);
        Collections.unmodifiableMap(new HashMap(hashMap2));
        // Field 5, the last, is handed to PropertyMaps.addProperty with a new HashMap, each passed
        // twice.
        FieldAnnotation fieldAnnotation3 = new FieldAnnotation(5, value);
        HashMap hashMap3 = new HashMap();
        PropertyMaps.addProperty(fieldAnnotation3, hashMap3, fieldAnnotation3, hashMap3);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Session session = (Session) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
