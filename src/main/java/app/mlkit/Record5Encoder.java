/*
 * Holds the shared encoder for LoadedRemoteModelInfo values. Static setup creates protobuf tags 1
 * and 2 with DEFAULT encoding. Tag 1 goes into a one-entry map keyed by annotation type. Tag 2
 * goes, with a new map, to PropertyMaps.addProperty.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import data.field.d_2;
import data.field.e_2;

public final class Record5Encoder implements d_2 {
  public Record5Encoder() {
  }

  public static final Record5Encoder INSTANCE;

  static {
    b_2 encoding = b_2.DEFAULT;
    INSTANCE = new Record5Encoder();
    Annotation tag1 = new ProtobufTag(1, encoding);
    Map properties1 = new HashMap<>();
    properties1.put(tag1.annotationType(), tag1);
    Collections.unmodifiableMap(new HashMap<>(properties1));
    ProtobufTag tag = new ProtobufTag(2, encoding);
    HashMap properties = new HashMap<>();
    // The same tag and map fill both argument pairs.
    PropertyMaps.addProperty(tag, properties, tag, properties);
  }

  @Override
  public final void a(Object value, Object target) {
    // Any other value type fails this cast with ClassCastException.
    LoadedRemoteModelInfo info = (LoadedRemoteModelInfo) value;
    e_2 context = (e_2) target;
    throw null;
  }
}
