/*
 * Encoder for ScanSessionG values, exposed as one INSTANCE set during static initialization. The
 * static block creates ProtobufTag descriptors 1 to 3 in DEFAULT mode, with tags 1 and 2 each put
 * into a one-entry map keyed by annotation type and then copied into an unmodifiable map.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoder9 implements MessageEncoder {
	public static final ProtoEncoder9 INSTANCE;

	@Override
	public final void encode(Object obj, Object obj2) {
		// Casting means only a ScanSessionG paired with an EncoderContext is accepted; anything
		// else throws ClassCastException.
		ScanSessionG scanSessionG = (ScanSessionG) obj;
		EncoderContext encoderContext = (EncoderContext) obj2;
		throw null;
	}

	static {
		h_2 defaultMode = h_2.DEFAULT;
		INSTANCE = new ProtoEncoder9();
		// Field tag descriptors; only the last one is passed to the registry.
		Annotation tag1 = new ProtobufTag(1, defaultMode);
		Map hashMap = new HashMap();
		hashMap.put(tag1.annotationType(), tag1);
		Collections.unmodifiableMap(new HashMap(hashMap));
		Annotation tag2 = new ProtobufTag(2, defaultMode);
		Map hashMap2 = new HashMap();
		hashMap2.put(tag2.annotationType(), tag2);
		Collections.unmodifiableMap(new HashMap(hashMap2));
		ProtobufTag tag3 = new ProtobufTag(3, defaultMode);
		HashMap hashMap3 = new HashMap();
		// Tag 3 and one fresh empty map are passed as both argument pairs.
		EncoderRegistry2.registerType(tag3, hashMap3, tag3, hashMap3);
	}
}
