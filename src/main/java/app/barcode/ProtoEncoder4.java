/*
 * Encoder for ScanSessionF values, published as a single INSTANCE during static initialization.
 * The static block builds five ProtobufTag descriptors, numbered 1 to 5 and all in DEFAULT mode;
 * tags 1 to 4 each go into a one-entry map keyed by annotation type, which is copied into an
 * unmodifiable map.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;
import data.field.EncoderContext;
import data.field.MessageEncoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoder4 implements MessageEncoder {
	public static final ProtoEncoder4 INSTANCE;

	@Override
	public final void encode(Object obj, Object obj2) {
		// Arguments are cast to ScanSessionF and EncoderContext, so a mismatched type throws
		// ClassCastException before anything else runs.
		ScanSessionF scanSessionF = (ScanSessionF) obj;
		EncoderContext encoderContext = (EncoderContext) obj2;
		throw null;
	}

	static {
		h_2 defaultMode = h_2.DEFAULT;
		INSTANCE = new ProtoEncoder4();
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
		Annotation tag4 = new ProtobufTag(4, defaultMode);
		Map hashMap4 = new HashMap();
		hashMap4.put(tag4.annotationType(), tag4);
		Collections.unmodifiableMap(new HashMap(hashMap4));
		ProtobufTag tag5 = new ProtobufTag(5, defaultMode);
		HashMap hashMap5 = new HashMap();
		// Tag 5 and a new empty map are supplied as both argument pairs.
		EncoderRegistry2.registerType(tag5, hashMap5, tag5, hashMap5);
	}
}
