/*
 * Encoder for OptionsM values, held as one INSTANCE built at class load. The static block creates
 * DEFAULT-mode ProtobufTag descriptors 1 and 2, storing tag 1 in a map keyed by its annotation
 * type.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoder7 implements MessageEncoder {
	public static final ProtoEncoder7 INSTANCE;

	@Override
	public final void encode(Object obj, Object obj2) {
		// Casts restrict input to an OptionsM message and an EncoderContext.
		OptionsM optionsM = (OptionsM) obj;
		EncoderContext encoderContext = (EncoderContext) obj2;
		throw null;
	}

	static {
		h_2 defaultMode = h_2.DEFAULT;
		INSTANCE = new ProtoEncoder7();
		// Field tag descriptors; only the last one is passed to the registry.
		Annotation tag1 = new ProtobufTag(1, defaultMode);
		Map hashMap = new HashMap();
		hashMap.put(tag1.annotationType(), tag1);
		Collections.unmodifiableMap(new HashMap(hashMap));
		ProtobufTag tag2 = new ProtobufTag(2, defaultMode);
		HashMap hashMap2 = new HashMap();
		// Tag 2 and one empty map appear in both argument pairs.
		EncoderRegistry2.registerType(tag2, hashMap2, tag2, hashMap2);
	}
}
