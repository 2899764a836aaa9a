/*
 * Declares protobuf field tags 1 to 7 for a HeaderBinding when the class loads, and exposes one
 * shared INSTANCE whose a() takes the binding and an e_2 context. Tags 1 to 6 each get an inline
 * one-entry map keyed by annotationType(), and tag 7 is passed to EncoderRegistry2.registerType,
 * which stores it under ProtobufTag.class.
 */
package app.barcode;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;

import data.field.d_2;
import data.field.e_2;

public final class I1Encoder implements d_2 {
    /**
     * Built before the static block, because static initializers run in textual order.
     */
    public static final I1Encoder INSTANCE = new I1Encoder();

    static {
        // Field descriptors for tags 1 to 7; the maps built here are not kept.
        h_2 encoding = h_2.DEFAULT;
        // Field numbers run in ascending order, one ProtobufTag per field, so a new field would
        // take the next number after 7.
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
        Annotation tag4 = new ProtobufTag(4, encoding);
        Map properties4 = new HashMap<>();
        properties4.put(tag4.annotationType(), tag4);
        Collections.unmodifiableMap(new HashMap<>(properties4));
        Annotation tag5 = new ProtobufTag(5, encoding);
        Map properties5 = new HashMap<>();
        properties5.put(tag5.annotationType(), tag5);
        Collections.unmodifiableMap(new HashMap<>(properties5));
        Annotation tag6 = new ProtobufTag(6, encoding);
        Map properties6 = new HashMap<>();
        properties6.put(tag6.annotationType(), tag6);
        Collections.unmodifiableMap(new HashMap<>(properties6));
        // Declared as ProtobufTag rather than Annotation because registerType takes that type.
        ProtobufTag tag7 = new ProtobufTag(7, encoding);
        HashMap properties7 = new HashMap<>();
        EncoderRegistry2.registerType(tag7, properties7, tag7, properties7);
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // These casts throw ClassCastException for any argument that is not a HeaderBinding and an
        // e_2.
        HeaderBinding headerBinding = (HeaderBinding) obj;
        e_2 encoderContext = (e_2) obj2;
        throw null;
    }
}
