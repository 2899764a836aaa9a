package app.mlkit;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;

/**
 * The proto field annotation under the name some encoders use; it is a ProtobufTag.
 */
public final class FieldAnnotation extends ProtobufTag {
    public FieldAnnotation(int tag, b_2 intEncoding) {
        super(tag, intEncoding);
    }
}
