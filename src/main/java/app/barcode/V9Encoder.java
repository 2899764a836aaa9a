/*
 * Declares protobuf field tags 1 to 3 for an ImageMetaB at class load, all with the DEFAULT
 * encoding, and exposes a single INSTANCE whose a() receives the value and an e_2 context. Tags 1
 * and 2 are built inline into one-entry maps, and tag 3 goes through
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

public final class V9Encoder implements d_2 {
    /**
     * Exists before the descriptor block runs, because static initializers follow textual order.
     */
    public static final V9Encoder INSTANCE = new V9Encoder();

    static {
        // Field descriptors for tags 1 to 3; the maps built here are not kept.
        h_2 encoding = h_2.DEFAULT;
        Annotation tag1 = new ProtobufTag(1, encoding);
        Map properties1 = new HashMap<>();
        properties1.put(tag1.annotationType(), tag1);
        Collections.unmodifiableMap(new HashMap<>(properties1));
        Annotation tag2 = new ProtobufTag(2, encoding);
        Map properties2 = new HashMap<>();
        properties2.put(tag2.annotationType(), tag2);
        Collections.unmodifiableMap(new HashMap<>(properties2));
        ProtobufTag tag3 = new ProtobufTag(3, encoding);
        HashMap properties3 = new HashMap<>();
        EncoderRegistry2.registerType(tag3, properties3, tag3, properties3);
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // A wrong argument type fails here with ClassCastException.
        ImageMetaB imageMetaB = (ImageMetaB) obj;
        e_2 encoderContext = (e_2) obj2;
        throw null;
    }
}
