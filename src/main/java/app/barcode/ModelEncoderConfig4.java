/*
 * Singleton MessageEncoder for ScanOptionsA values, reached through EncoderRegistry's ScanOptionsA
 * entry. On first class initialization INSTANCE is assigned, and then the static block builds
 * ProtobufTag annotations from 1 and 2 with h_2.DEFAULT. It passes the tag built from 2, twice,
 * with one empty HashMap to EncoderRegistry2.registerType.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ModelEncoderConfig4 implements MessageEncoder
{
    public static final ModelEncoderConfig4 INSTANCE = new ModelEncoderConfig4();

    // Field tag annotations; the map built for the first field is discarded
    static
    {
        h_2 encoding = h_2.DEFAULT;
        Annotation tag1 = new ProtobufTag(1, encoding);
        Map properties1 = new HashMap<>();
        properties1.put(tag1.annotationType(), tag1);
        Collections.unmodifiableMap(new HashMap<>(properties1));
        ProtobufTag tag = new ProtobufTag(2, encoding);
        HashMap properties = new HashMap<>();
        EncoderRegistry2.registerType(tag, properties, tag, properties);
    }

    @Override
    public final void encode(Object value, Object context)
    {
        // The cast requires a ScanOptionsA, matching its registration.
        var scanOptionsA = (ScanOptionsA) value;
        var encoderContext = (EncoderContext) context;
        throw null;
    }
}
