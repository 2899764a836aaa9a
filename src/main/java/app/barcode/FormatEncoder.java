/*
 * Writes an ErrorReportB to an EncoderContext as a single field named format, tagged 1 with the
 * default protobuf encoding. The field descriptor is built once at class load and reused by every
 * encode call.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.h_2;

import data.field.EncoderContext;
import data.field.FieldDescriptor;
import data.field.MessageEncoder;
import collect.MapCopies;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * Encodes the "format" field (tag 1) of an {@link ErrorReportB}.
 */
public final class FormatEncoder implements MessageEncoder {

  public static final FormatEncoder INSTANCE = new FormatEncoder();

  public static final FieldDescriptor formatDescriptor;

  static {
    h_2 encoding = h_2.DEFAULT;
    Annotation annotation = new ProtobufAnnotation(1, encoding);
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    // The descriptor has no third argument; its annotations come only from the tag 1 map built
    // just above.
    formatDescriptor = new FieldDescriptor("format", MapCopies.unmodifiableCopy(map), null);
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    ErrorReportB format = (ErrorReportB) obj;
    EncoderContext encoder = (EncoderContext) ctx;
    // Adds format.value under the shared descriptor; an IOException from the context propagates to
    // the caller.
    encoder.add(formatDescriptor, format.value);
  }
}
