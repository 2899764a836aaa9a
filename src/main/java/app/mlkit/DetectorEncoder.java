/*
 * Encodes Record10 values through one shared instance. Static setup builds two field descriptors:
 * detectorOptions carries protobuf tag 1 and errorCode carries tag 2. Each descriptor stores its
 * tag under the annotation's type, in a map copied by MapCopies.unmodifiableCopy. The a method
 * hands both descriptors to the e_2 target, tag 1 first, and pairs each one with null.
 */
package app.mlkit;

import collect.MapCopies;
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Objects;
import data.field.c_2;
import data.field.d_2;
import data.field.e_2;

public final class DetectorEncoder implements d_2 {
  public DetectorEncoder() {
  }

  public static final DetectorEncoder INSTANCE;
  public static final c_2 detectorOptionsDescriptor;
  public static final c_2 errorCodeDescriptor;

  static {
    b_2 encoding = b_2.DEFAULT;
    INSTANCE = new DetectorEncoder();
    Annotation tag1 = new ProtobufTag(1, encoding);
    HashMap properties1 = new HashMap<>();
    properties1.put(tag1.annotationType(), tag1);
    detectorOptionsDescriptor = new c_2("detectorOptions", MapCopies.unmodifiableCopy(properties1), null);
    Annotation tag2 = new ProtobufTag(2, encoding);
    HashMap properties2 = new HashMap<>();
    properties2.put(tag2.annotationType(), tag2);
    errorCodeDescriptor = new c_2("errorCode", MapCopies.unmodifiableCopy(properties2), null);
  }

  @Override
  public final void a(Object value, Object target) throws IOException {
    Record10 mlKitEventError = (Record10) value;
    e_2 co = (e_2) target;
    c_2 descriptor = detectorOptionsDescriptor;
    // Casting null succeeds, so this check is what rejects a null record, before the target
    // receives any call.
    Objects.requireNonNull(mlKitEventError);
    co.f(descriptor, null);
    co.f(errorCodeDescriptor, null);
  }
}
