package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;

import java.util.HashMap;

/**
 * Encoder for {@link CodeInfoB}; {@link #encode} always throws.
 */
public final class SimpleEncoder implements data.field.MessageEncoder {

	/**
	 * One shared instance serves all callers; encode keeps no state.
	 */
	public static final SimpleEncoder INSTANCE = new SimpleEncoder();

	@Override
	public final void encode(Object obj, Object ctx) {
		// An argument of the wrong type fails here with ClassCastException, before the throw is
		// reached.
		CodeInfoB barcode = (CodeInfoB) obj;
		data.field.EncoderContext encoderContext = (data.field.EncoderContext) ctx;
		throw null;
	}

	// Builds the protobuf annotation for the field tag 1.
	static {
		h_2 encoding = h_2.DEFAULT;
		// Tag 1 is registered with an empty map.
		ProtobufAnnotation tag1 = new ProtobufAnnotation(1, encoding);
		HashMap map1 = new HashMap<>();
		EncoderRegistry2.registerType(tag1, map1, tag1, map1);
	}
}
