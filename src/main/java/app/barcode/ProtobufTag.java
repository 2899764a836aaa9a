/*
 * Builds an instance of a protobuf field annotation by hand, carrying a field tag and an integer
 * encoding. annotationType reports ProtobufTag itself, which the encoders use as the key of their
 * annotation maps. Two instances are equal whenever their tags match and their encodings are
 * equal.
 */
package app.barcode;

import java.lang.annotation.Annotation;

public class ProtobufTag implements Annotation {
    public final int tag;
    public final com.google.android.gms.internal.mlkit_vision_barcode.h_2 intEncoding;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtobufTag)) {
            return false;
        }
        ProtobufTag protobufTag = (ProtobufTag) obj;
        if (this.tag == protobufTag.tag && this.intEncoding.equals(protobufTag.intEncoding)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Combines both fields with fixed constants, so equal tags and encodings always give equal
        // hashes, as equals requires.
        return (this.intEncoding.hashCode() ^ 2041407134) + (this.tag ^ 14552422);
    }

    public final String toString() {
        int i = this.tag;
        String valueOf = String.valueOf(this.intEncoding);
        StringBuilder sb = new StringBuilder(valueOf.length() + 63);
        sb.append("@com.google.firebase.encoders.proto.Protobuf(tag=");
        sb.append(i);
        sb.append("intEncoding=");
        sb.append(valueOf);
        sb.append(")");
        return sb.toString();
    }

    public ProtobufTag(int tag, com.google.android.gms.internal.mlkit_vision_barcode.h_2 intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    public final Class annotationType() {
        return ProtobufTag.class;
    }
}
