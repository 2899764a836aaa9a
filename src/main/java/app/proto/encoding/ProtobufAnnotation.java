/*
 * Annotation value, built by hand, holding a tag number and a TagSelectionHost; the MessageEncoder
 * static blocks create it. annotationType always reports ProtobufAnnotation.class, and equals and
 * hashCode both depend only on tag and intEncoding, which keeps them consistent.
 */
package app.proto.encoding;

import java.lang.annotation.Annotation;

public final class ProtobufAnnotation implements Annotation {
    public final TagSelectionHost intEncoding;
    public final int tag;

    public ProtobufAnnotation(int tag, TagSelectionHost intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override // java.lang.annotation.Annotation
    public final Class annotationType() {
        return ProtobufAnnotation.class;
    }

    @Override // java.lang.annotation.Annotation, java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects any other Annotation implementation, even one that reports the same annotation
        // type.
        if (!(obj instanceof ProtobufAnnotation)) {
            return false;
        }
        ProtobufAnnotation protobufAnnotation = (ProtobufAnnotation) obj;
        // intEncoding must be non-null, here and in hashCode, or a NullPointerException follows.
        // For example, two instances built with tag 1 and TagSelectionHost.DEFAULT are equal.
        return this.tag == protobufAnnotation.tag && this.intEncoding.equals(protobufAnnotation.intEncoding);
    }

    @Override // java.lang.annotation.Annotation, java.lang.Object
    public final int hashCode() {
        return (this.intEncoding.hashCode() ^ 2041407134) + (this.tag ^ 14552422);
    }

    @Override // java.lang.annotation.Annotation, java.lang.Object
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + this.intEncoding + ")";
    }
}
