/*
 * Singleton MessageEncoder for LogRecord values. Its class initializer creates INSTANCE and builds
 * descriptors for field numbers 1 and 2, both carrying b_2.DEFAULT.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LogEncoder implements MessageEncoder {
    public static final LogEncoder INSTANCE;

    static {
        b_2 value = b_2.DEFAULT;
        LogEncoder logEncoder = new LogEncoder();
        INSTANCE = logEncoder;
        // Field 1 is stored in a HashMap keyed by its annotationType(), and a copy of that map is
        // wrapped with Collections.unmodifiableMap.
        FieldAnnotation fieldAnnotation = new FieldAnnotation(1, value);
        Map hashMap = new HashMap();
        hashMap.put(fieldAnnotation.annotationType(), fieldAnnotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        // Field 2 instead goes to PropertyMaps.addProperty along with a fresh HashMap, each passed
        // twice.
        FieldAnnotation fieldAnnotation2 = new FieldAnnotation(2, value);
        HashMap hashMap2 = new HashMap();
        PropertyMaps.addProperty(fieldAnnotation2, hashMap2, fieldAnnotation2, hashMap2);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        LogRecord logRecord = (LogRecord) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
