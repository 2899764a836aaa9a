/*
 * Singleton MessageEncoder for DetectorR values, reached through EncoderRegistry's DetectorR
 * entry. On first class initialization INSTANCE is assigned first, and then the static block
 * builds ProtobufTag annotations from 1 through 4 with h_2.DEFAULT. Only the tag built from 4 goes
 * on to EncoderRegistry2.registerType, passed twice with one empty HashMap.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DetectorREncoder implements MessageEncoder
{
    /**
     * Assigned before the static block runs because it comes first in textual order.
     */
    public static final DetectorREncoder INSTANCE = new DetectorREncoder();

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
        Annotation tag3 = new ProtobufTag(3, encoding);
        Map properties3 = new HashMap<>();
        properties3.put(tag3.annotationType(), tag3);
        Collections.unmodifiableMap(new HashMap<>(properties3));
        ProtobufTag tag = new ProtobufTag(4, encoding);
        HashMap properties = new HashMap<>();
        EncoderRegistry2.registerType(tag, properties, tag, properties);
    }

    @Override
    public final void encode(Object value, Object context)
    {
        // The cast binds this encoder to DetectorR; a value of another class fails with
        // ClassCastException.
        var detectorR = (DetectorR) value;
        var encoderContext = (EncoderContext) context;
        throw null;
    }
}
