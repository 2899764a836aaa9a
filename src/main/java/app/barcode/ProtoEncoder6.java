/*
 * Encoder for DetectorP values, exposed through a static INSTANCE made during class
 * initialization. Class loading builds ProtobufTag descriptors 1 to 4 in DEFAULT mode; tags 1 to 3
 * each sit in a single-entry map keyed by annotation type before being copied into an unmodifiable
 * map.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoder6 implements MessageEncoder {
	public static final ProtoEncoder6 INSTANCE;

	@Override
	public final void encode(Object obj, Object obj2) {
		// The casts require a DetectorP and an EncoderContext; any other types raise
		// ClassCastException.
		DetectorP detectorP = (DetectorP) obj;
		EncoderContext encoderContext = (EncoderContext) obj2;
		throw null;
	}

	static {
		h_2 defaultMode = h_2.DEFAULT;
		INSTANCE = new ProtoEncoder6();
		// Field tag descriptors; only the last one is passed to the registry.
		Annotation tag1 = new ProtobufTag(1, defaultMode);
		Map hashMap = new HashMap();
		hashMap.put(tag1.annotationType(), tag1);
		Collections.unmodifiableMap(new HashMap(hashMap));
		Annotation tag2 = new ProtobufTag(2, defaultMode);
		Map hashMap2 = new HashMap();
		hashMap2.put(tag2.annotationType(), tag2);
		Collections.unmodifiableMap(new HashMap(hashMap2));
		Annotation tag3 = new ProtobufTag(3, defaultMode);
		Map hashMap3 = new HashMap();
		hashMap3.put(tag3.annotationType(), tag3);
		Collections.unmodifiableMap(new HashMap(hashMap3));
		ProtobufTag tag4 = new ProtobufTag(4, defaultMode);
		HashMap hashMap4 = new HashMap();
		// Tag 4 and the same fresh map fill both argument pairs.
		EncoderRegistry2.registerType(tag4, hashMap4, tag4, hashMap4);
	}
}
