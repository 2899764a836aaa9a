/*
 * Supplies one shared encoder for FormatInfoA values, plus setup that runs once when the class
 * loads. That setup creates protobuf annotations with the default encoding for field tags 1
 * through 6. Of these, it passes only the tag 6 annotation to EncoderRegistry2.registerType.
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
 * Encoder for {@link FormatInfoA}; {@link #encode} always throws.
 */
public final class ModelInfoEncoder implements MessageEncoder {

  /**
   * The encoder keeps no state, so this single object serves every caller.
   */
  public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

  @Override
  public final void encode(Object obj, Object ctx) {
    FormatInfoA model = (FormatInfoA) obj;
    EncoderContext encoderContext = (EncoderContext) ctx;
    throw null;
  }

  // Builds the protobuf annotations for the field tags 1 to 6.
  static {
    // One encoding value is shared by all six annotations, so they differ only in tag number.
    h_2 encoding = h_2.DEFAULT;
    Annotation tag1 = new ProtobufAnnotation(1, encoding);
    Map map1 = new HashMap<>();
    map1.put(tag1.annotationType(), tag1);
    Collections.unmodifiableMap(new HashMap<>(map1));
    Annotation tag2 = new ProtobufAnnotation(2, encoding);
    Map map2 = new HashMap<>();
    map2.put(tag2.annotationType(), tag2);
    Collections.unmodifiableMap(new HashMap<>(map2));
    Annotation tag3 = new ProtobufAnnotation(3, encoding);
    Map map3 = new HashMap<>();
    map3.put(tag3.annotationType(), tag3);
    Collections.unmodifiableMap(new HashMap<>(map3));
    Annotation tag4 = new ProtobufAnnotation(4, encoding);
    Map map4 = new HashMap<>();
    map4.put(tag4.annotationType(), tag4);
    Collections.unmodifiableMap(new HashMap<>(map4));
    Annotation tag5 = new ProtobufAnnotation(5, encoding);
    Map map5 = new HashMap<>();
    map5.put(tag5.annotationType(), tag5);
    Collections.unmodifiableMap(new HashMap<>(map5));
    // The tag 6 annotation reaches EncoderRegistry2 twice, each time paired with the same empty
    // map, rather than with a map holding the annotation the way the earlier tags are built.
    ProtobufAnnotation tag6 = new ProtobufAnnotation(6, encoding);
    HashMap map6 = new HashMap<>();
    EncoderRegistry2.registerType(tag6, map6, tag6, map6);
  }
}
