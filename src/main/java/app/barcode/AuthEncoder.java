/*
 * Supplies one shared encoder for DetectorA values, plus setup that runs once when the class
 * loads. That setup creates protobuf field annotations with the default encoding for tags 1, 2 and
 * 3. It then passes the tag 3 annotation, twice, with one empty map to
 * EncoderRegistry2.registerType.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;

import data.field.EncoderContext;
import data.field.MessageEncoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Encoder for {@link DetectorA}; {@link #encode} always throws.
 */
public final class AuthEncoder implements MessageEncoder {

  /**
   * The encoder keeps no state, so this single object serves every caller.
   */
  public static final AuthEncoder INSTANCE = new AuthEncoder();

  @Override
  public final void encode(Object obj, Object ctx) {
    DetectorA auth = (DetectorA) obj;
    EncoderContext encoderContext = (EncoderContext) ctx;
    throw null;
  }

  // Builds the protobuf annotations for the field tags 1 to 3.
  static {
    h_2 encoding = h_2.DEFAULT;
    Annotation tag1 = new ProtobufAnnotation(1, encoding);
    Map map1 = new HashMap<>();
    map1.put(tag1.annotationType(), tag1);
    Collections.unmodifiableMap(new HashMap<>(map1));
    Annotation tag2 = new ProtobufAnnotation(2, encoding);
    Map map2 = new HashMap<>();
    map2.put(tag2.annotationType(), tag2);
    Collections.unmodifiableMap(new HashMap<>(map2));
    ProtobufAnnotation tag3 = new ProtobufAnnotation(3, encoding);
    HashMap map3 = new HashMap<>();
    EncoderRegistry2.registerType(tag3, map3, tag3, map3);
  }
}
