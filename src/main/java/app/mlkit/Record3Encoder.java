/*
 * Holds the shared encoder for ObjectBoxOverlap values. Static setup creates seven protobuf tags,
 * numbered 1 to 7, all sharing DEFAULT encoding. Tags 1 to 6 are each wrapped in their own
 * one-entry map, keyed by the annotation's type. Only the last tag is handed to
 * PropertyMaps.addProperty.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import data.field.d_2;
import data.field.e_2;

public final class Record3Encoder implements d_2 {
  public Record3Encoder() {
  }

  public static final Record3Encoder INSTANCE;

  static {
    // Every tag below reuses this one encoding value.
    b_2 encoding = b_2.DEFAULT;
    INSTANCE = new Record3Encoder();
    Annotation tag1 = new ProtobufTag(1, encoding);
    Map properties1 = new HashMap<>();
    properties1.put(tag1.annotationType(), tag1);
    Collections.unmodifiableMap(new HashMap<>(properties1));
    Annotation tag2 = new ProtobufTag(2, encoding);
    Map properties2 = new HashMap<>();
    properties2.put(tag2.annotationType(), tag2);
    Collections.unmodifiableMap(new HashMap<>(properties2));
    Annotation tag3 = new ProtobufTag(3, encoding);
    Map properties3 = new HashMap<>();
    properties3.put(tag3.annotationType(), tag3);
    Collections.unmodifiableMap(new HashMap<>(properties3));
    Annotation tag4 = new ProtobufTag(4, encoding);
    Map properties4 = new HashMap<>();
    properties4.put(tag4.annotationType(), tag4);
    Collections.unmodifiableMap(new HashMap<>(properties4));
    Annotation tag5 = new ProtobufTag(5, encoding);
    Map properties5 = new HashMap<>();
    properties5.put(tag5.annotationType(), tag5);
    Collections.unmodifiableMap(new HashMap<>(properties5));
    Annotation tag6 = new ProtobufTag(6, encoding);
    Map properties6 = new HashMap<>();
    properties6.put(tag6.annotationType(), tag6);
    Collections.unmodifiableMap(new HashMap<>(properties6));
    // Tag 7 is the highest number here. It is passed together with a fresh empty map, and the same
    // tag and map fill both argument pairs of addProperty.
    ProtobufTag tag = new ProtobufTag(7, encoding);
    HashMap properties = new HashMap<>();
    PropertyMaps.addProperty(tag, properties, tag, properties);
  }

  @Override
  public final void a(Object value, Object target) {
    // A value of any other type makes this cast throw ClassCastException.
    ObjectBoxOverlap overlap = (ObjectBoxOverlap) value;
    e_2 context = (e_2) target;
    throw null;
  }
}
