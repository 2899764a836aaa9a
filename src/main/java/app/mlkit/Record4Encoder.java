/*
 * Holds the shared encoder for ModelTypeInfo values. Its only tag is protobuf tag 1 with DEFAULT
 * encoding, passed to PropertyMaps.addProperty.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;
import java.util.HashMap;
import data.field.d_2;
import data.field.e_2;

public final class Record4Encoder implements d_2 {
  public Record4Encoder() {
  }

  /**
   * Static initializers run in textual order, so INSTANCE is set before the block below runs.
   */
  public static final Record4Encoder INSTANCE = new Record4Encoder();

  static {
    b_2 encoding = b_2.DEFAULT;
    ProtobufTag tag = new ProtobufTag(1, encoding);
    HashMap properties = new HashMap<>();
    PropertyMaps.addProperty(tag, properties, tag, properties);
  }

  @Override
  public final void a(Object value, Object target) {
    // Values of another type fail this cast with ClassCastException.
    ModelTypeInfo info = (ModelTypeInfo) value;
    e_2 context = (e_2) target;
    throw null;
  }
}
