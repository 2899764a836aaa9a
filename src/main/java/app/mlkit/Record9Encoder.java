/*
 * Holds the shared encoder for PermissionsRequestEvent values. Static setup creates protobuf tags
 * 1 to 3 with DEFAULT encoding. Tags 1 and 2 are each wrapped in a one-entry map keyed by the
 * annotation's type. Tag 3 goes, with a new map, to PropertyMaps.addProperty.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import data.field.d_2;
import data.field.e_2;

public final class Record9Encoder implements d_2 {
  public Record9Encoder() {
  }

  public static final Record9Encoder INSTANCE;

  static {
    b_2 encoding = b_2.DEFAULT;
    INSTANCE = new Record9Encoder();
    Annotation tag1 = new ProtobufTag(1, encoding);
    Map properties1 = new HashMap<>();
    properties1.put(tag1.annotationType(), tag1);
    Collections.unmodifiableMap(new HashMap<>(properties1));
    Annotation tag2 = new ProtobufTag(2, encoding);
    Map properties2 = new HashMap<>();
    properties2.put(tag2.annotationType(), tag2);
    Collections.unmodifiableMap(new HashMap<>(properties2));
    ProtobufTag tag = new ProtobufTag(3, encoding);
    HashMap properties = new HashMap<>();
    // The same tag and map fill both argument pairs.
    PropertyMaps.addProperty(tag, properties, tag, properties);
  }

  @Override
  public final void a(Object value, Object target) {
    // Any value that is not a PermissionsRequestEvent fails this cast with ClassCastException.
    PermissionsRequestEvent event = (PermissionsRequestEvent) value;
    e_2 context = (e_2) target;
    throw null;
  }
}
