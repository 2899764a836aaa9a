/*
 * Singleton MessageEncoder for BarcodeEventG, reached through INSTANCE. Its static initializer
 * builds ProtobufTag annotations for tags 1 to 3, all using the default integer encoding, and
 * registers the tag-3 annotation with a new empty map through EncoderRegistry2.registerType.
 * encode casts its arguments to BarcodeEventG and EncoderContext.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import data.field.EncoderContext;
import data.field.MessageEncoder;

public final class ProtoEncoderFour implements MessageEncoder {
    public static final ProtoEncoderFour INSTANCE;

    static {
        h_2 encoding = h_2.DEFAULT;
        INSTANCE = new ProtoEncoderFour();
        // Field annotation maps for each proto tag; the results are not kept.
        Annotation firstTag = new ProtobufTag(1, encoding);
        Map firstMap = new HashMap<>();
        firstMap.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation secondTag = new ProtobufTag(2, encoding);
        Map secondMap = new HashMap<>();
        secondMap.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        ProtobufTag lastTag = new ProtobufTag(3, encoding);
        HashMap lastMap = new HashMap<>();
        // The tag and map are passed twice, filling both argument pairs of registerType.
        EncoderRegistry2.registerType(lastTag, lastMap, lastTag, lastMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        BarcodeEventG barcodeEventG = (BarcodeEventG) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
