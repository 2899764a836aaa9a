/*
 * Declares protobuf field tags 1 and 2 for a ModelDataI at class load, and exposes one INSTANCE
 * whose a() takes the value and an e_2 context. Tag 1 gets an inline one-entry map, and tag 2 is
 * handed to EncoderRegistry2.registerType.
 */
package app.barcode;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;

import data.field.d_2;
import data.field.e_2;

public final class V8Encoder implements d_2 {
    public static final V8Encoder INSTANCE = new V8Encoder();

    static {
        // Field descriptors for tags 1 to 2; the maps built here are not kept.
        h_2 encoding = h_2.DEFAULT;
        Annotation tag1 = new ProtobufTag(1, encoding);
        Map properties1 = new HashMap<>();
        properties1.put(tag1.annotationType(), tag1);
        Collections.unmodifiableMap(new HashMap<>(properties1));
        ProtobufTag tag2 = new ProtobufTag(2, encoding);
        HashMap properties2 = new HashMap<>();
        EncoderRegistry2.registerType(tag2, properties2, tag2, properties2);
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // The casts throw ClassCastException for any other argument type.
        ModelDataI modelDataI = (ModelDataI) obj;
        e_2 encoderContext = (e_2) obj2;
        throw null;
    }
}
