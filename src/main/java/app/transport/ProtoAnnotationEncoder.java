/*
 * Singleton MessageEncoder that ProtoRegistrar binds to wy messages. Its static initializer
 * creates INSTANCE first, then builds one tr annotation per tag with the DEFAULT encoding, each
 * keyed by its annotation type in its own map. The third tag's annotation and map are handed to
 * o_2.a instead of being wrapped.
 */
package app.transport;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import data.field.EncoderContext;
import data.field.MessageEncoder;

public final class ProtoAnnotationEncoder implements MessageEncoder {
    public static final ProtoAnnotationEncoder INSTANCE;

    // Builds the field annotations for tags 1 to 3; the results are not kept.
    static {
        com.google.android.gms.internal.mlkit_vision_internal_vkp.n_2 encoding = com.google.android.gms.internal.mlkit_vision_internal_vkp.n_2.DEFAULT;
        INSTANCE = new ProtoAnnotationEncoder();
        Annotation firstTag = new tr(1, encoding);
        Map firstMap = new HashMap<>();
        firstMap.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation secondTag = new tr(2, encoding);
        Map secondMap = new HashMap<>();
        secondMap.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        tr thirdTag = new tr(3, encoding);
        HashMap thirdMap = new HashMap<>();
        o_2.a(thirdTag, thirdMap, thirdTag, thirdMap);
    }

    @Override // data.field.MessageEncoder
    public final void encode(Object obj, Object obj2) {
        // The casts throw ClassCastException if the first argument is not a wy or the second is
        // not an EncoderContext.
        wy message = (wy) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
