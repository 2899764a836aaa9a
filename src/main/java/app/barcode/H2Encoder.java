/*
 * Declares protobuf field tags 1 to 4 for an EncodableRecord at class load, all sharing the
 * DEFAULT encoding, and exposes a single INSTANCE whose a() receives the record and an e_2
 * context. The first three tags are built inline into one-entry maps, and the fourth is handed to
 * EncoderRegistry2.registerType.
 */
package app.barcode;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;

import data.field.d_2;
import data.field.e_2;

public final class H2Encoder implements d_2 {
    /**
     * Static initializers run in textual order, so this instance exists before the descriptor
     * block below executes.
     */
    public static final H2Encoder INSTANCE = new H2Encoder();

    static {
        // Field descriptors for tags 1 to 4; the maps built here are not kept.
        h_2 encoding = h_2.DEFAULT;
        Annotation tag1 = new ProtobufTag(1, encoding);
        Map properties1 = new HashMap<>();
        properties1.put(tag1.annotationType(), tag1);
        Collections.unmodifiableMap(new HashMap<>(properties1));
        Annotation tag2 = new ProtobufTag(2, encoding);
        Map properties2 = new HashMap<>();
        properties2.put(tag2.annotationType(), tag2);
        Collections.unmodifiableMap(new HashMap<>(properties2));
        Annotation tag3 = new ProtobufTag(3, encoding);
        Map properties3 = new HashMap<>();
        properties3.put(tag3.annotationType(), tag3);
        Collections.unmodifiableMap(new HashMap<>(properties3));
        ProtobufTag tag4 = new ProtobufTag(4, encoding);
        HashMap properties4 = new HashMap<>();
        EncoderRegistry2.registerType(tag4, properties4, tag4, properties4);
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // A wrong argument type surfaces as a ClassCastException here.
        EncodableRecord record = (EncodableRecord) obj;
        e_2 encoderContext = (e_2) obj2;
        throw null;
    }
}
