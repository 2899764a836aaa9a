/*
 * Singleton MessageEncoder for ProtoModelType, reached through INSTANCE. Its static initializer
 * builds ProtobufTag annotations for tags 1 and 2, using the default integer encoding, and
 * registers the tag-2 annotation with a new empty map through EncoderRegistry2.registerType.
 * encode casts its arguments to ProtoModelType and EncoderContext.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import data.field.EncoderContext;
import data.field.MessageEncoder;

public final class ProtoEncoderThree implements MessageEncoder {
    public static final ProtoEncoderThree INSTANCE;

    static {
        h_2 encoding = h_2.DEFAULT;
        INSTANCE = new ProtoEncoderThree();
        // Field annotation maps for each proto tag; the results are not kept.
        Annotation firstTag = new ProtobufTag(1, encoding);
        Map firstMap = new HashMap<>();
        firstMap.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        ProtobufTag lastTag = new ProtobufTag(2, encoding);
        HashMap lastMap = new HashMap<>();
        EncoderRegistry2.registerType(lastTag, lastMap, lastTag, lastMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ProtoModelType protoModelType = (ProtoModelType) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
