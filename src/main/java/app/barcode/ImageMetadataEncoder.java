/*
 * Supplies one shared encoder for ImageInfo values, plus setup that runs once when the class
 * loads. That setup creates protobuf annotations with the default encoding for field tags 3, 4 and
 * 5. It then passes the tag 5 annotation, twice, with one empty map to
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
 * Encoder for {@link ImageInfo}; {@link #encode} always throws.
 */
public final class ImageMetadataEncoder implements MessageEncoder {

  /**
   * The encoder keeps no state, so this single object serves every caller.
   */
  public static final ImageMetadataEncoder INSTANCE = new ImageMetadataEncoder();

  @Override
  public final void encode(Object obj, Object ctx) {
    ImageInfo imageInfo = (ImageInfo) obj;
    EncoderContext encoderContext = (EncoderContext) ctx;
    throw null;
  }

  // Builds the protobuf annotations for the field tags 3 to 5.
  static {
    // One encoding value is shared by all three annotations, so they differ only in tag number.
    h_2 encoding = h_2.DEFAULT;
    Annotation tag3 = new ProtobufAnnotation(3, encoding);
    Map map3 = new HashMap<>();
    map3.put(tag3.annotationType(), tag3);
    Collections.unmodifiableMap(new HashMap<>(map3));
    Annotation tag4 = new ProtobufAnnotation(4, encoding);
    Map map4 = new HashMap<>();
    map4.put(tag4.annotationType(), tag4);
    Collections.unmodifiableMap(new HashMap<>(map4));
    ProtobufAnnotation tag5 = new ProtobufAnnotation(5, encoding);
    HashMap map5 = new HashMap<>();
    EncoderRegistry2.registerType(tag5, map5, tag5, map5);
  }
}
