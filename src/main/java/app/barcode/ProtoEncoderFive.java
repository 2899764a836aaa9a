/*
 * Singleton MessageEncoder for BarcodeEventB, reached through INSTANCE. Its static initializer
 * builds a ProtobufTag for each of tags 1 to 4, all using the default integer encoding. It then
 * passes the tag-4 annotation and a new empty map to EncoderRegistry2.registerType. encode casts
 * its two arguments to BarcodeEventB and EncoderContext.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import data.field.EncoderContext;
import data.field.MessageEncoder;

public final class ProtoEncoderFive implements MessageEncoder {
    public static final ProtoEncoderFive INSTANCE;

    static {
        h_2 encoding = h_2.DEFAULT;
        INSTANCE = new ProtoEncoderFive();
        // Field annotation maps for each proto tag; the results are not kept.
        Annotation firstTag = new ProtobufTag(1, encoding);
        Map firstMap = new HashMap<>();
        firstMap.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation secondTag = new ProtobufTag(2, encoding);
        Map secondMap = new HashMap<>();
        secondMap.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        Annotation thirdTag = new ProtobufTag(3, encoding);
        Map thirdMap = new HashMap<>();
        thirdMap.put(thirdTag.annotationType(), thirdTag);
        Collections.unmodifiableMap(new HashMap<>(thirdMap));
        ProtobufTag lastTag = new ProtobufTag(4, encoding);
        HashMap lastMap = new HashMap<>();
        // Only the highest tag goes through registerType, which receives the same tag and map for
        // both of its argument pairs.
        EncoderRegistry2.registerType(lastTag, lastMap, lastTag, lastMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        BarcodeEventB barcodeEventB = (BarcodeEventB) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
