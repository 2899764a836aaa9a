/*
 * Declares the single protobuf field tag 1 for an ImageMetaD, filed by
 * EncoderRegistry2.registerType, and exposes one INSTANCE whose a() takes the value and an e_2
 * context.
 */
package app.barcode;

import java.util.HashMap;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;

import data.field.d_2;
import data.field.e_2;

public final class U9Encoder implements d_2 {
    public static final U9Encoder INSTANCE = new U9Encoder();

    static {
        // Field descriptor for tag 1; the map built here is not kept.
        h_2 encoding = h_2.DEFAULT;
        ProtobufTag tag1 = new ProtobufTag(1, encoding);
        HashMap properties1 = new HashMap<>();
        EncoderRegistry2.registerType(tag1, properties1, tag1, properties1);
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // A caller passing another type gets a ClassCastException here.
        ImageMetaD imageMetaD = (ImageMetaD) obj;
        e_2 encoderContext = (e_2) obj2;
        throw null;
    }
}
