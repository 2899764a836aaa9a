/*
 * Encoder for DetectorO values, exposed as one shared INSTANCE created when the class loads. The
 * static block then builds ProtobufTag descriptors for field numbers 1 to 3, all in DEFAULT mode,
 * putting tags 1 and 2 into single-entry maps keyed by annotation type.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoder1 implements MessageEncoder {
	public static final ProtoEncoder1 INSTANCE;

	@Override
	public final void encode(Object obj, Object obj2) {
		// Both arguments are cast on entry, so any other pair of types raises ClassCastException.
		DetectorO detectorO = (DetectorO) obj;
		EncoderContext encoderContext = (EncoderContext) obj2;
		throw null;
	}

	static {
		h_2 defaultMode = h_2.DEFAULT;
		INSTANCE = new ProtoEncoder1();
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
		// Tag 3 and a single new empty map fill both argument pairs.
		EncoderRegistry2.registerType(tag3, hashMap3, tag3, hashMap3);
	}
}
