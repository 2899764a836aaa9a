/*
 * Carries a Protobuf field tag and its int encoding as an Annotation value, so encoders can key
 * property maps by annotationType(). Two instances with the same tag and an equal intEncoding are
 * equal and hash alike.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.b_2;
import java.lang.annotation.Annotation;

/**
 * Runtime instance of the proto field annotation: a field tag and its int encoding, used as a map
 * key by the encoders.
 */
public class ProtobufTag implements Annotation {
    public final int tag;
    public final b_2 intEncoding;

    public ProtobufTag(int tag, b_2 intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return ProtobufTag.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtobufTag)) {
            return false;
        }
        ProtobufTag other = (ProtobufTag) obj;
        // Both equals and hashCode read intEncoding, so a null encoding makes them throw
        // NullPointerException.
        return tag == other.tag && intEncoding.equals(other.intEncoding);
    }

    @Override
    public final int hashCode() {
        return (intEncoding.hashCode() ^ 2041407134) + (tag ^ 14552422);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + "intEncoding=" + intEncoding + ")";
    }
}
