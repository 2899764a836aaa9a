/*
 * Singleton MessageEncoder for ScanConfigK values, reached through EncoderRegistry's ScanConfigK
 * entry. On first class initialization INSTANCE is assigned, and then the static block builds
 * ProtobufTag annotations from 1, 2 and 3 with h_2.DEFAULT. Only the tag built from 3 reaches
 * EncoderRegistry2.registerType, passed twice with one empty HashMap.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventEncoderConfig7 implements MessageEncoder
{
    public static final EventEncoderConfig7 INSTANCE = new EventEncoderConfig7();

    // Field tag annotations; the maps built for the earlier fields are discarded
    static
    {
        h_2 encoding = h_2.DEFAULT;
        Annotation tag1 = new ProtobufTag(1, encoding);
        Map properties1 = new HashMap<>();
        properties1.put(tag1.annotationType(), tag1);
        Collections.unmodifiableMap(new HashMap<>(properties1));
        Annotation tag2 = new ProtobufTag(2, encoding);
        Map properties2 = new HashMap<>();
        properties2.put(tag2.annotationType(), tag2);
        Collections.unmodifiableMap(new HashMap<>(properties2));
        ProtobufTag tag = new ProtobufTag(3, encoding);
        HashMap properties = new HashMap<>();
        EncoderRegistry2.registerType(tag, properties, tag, properties);
    }

    @Override
    public final void encode(Object value, Object context)
    {
        // The cast binds this encoder to ScanConfigK; other values fail with ClassCastException.
        var scanConfigK = (ScanConfigK) value;
        var encoderContext = (EncoderContext) context;
        throw null;
    }
}
