package app.barcode;

/**
 * The proto field annotation under the name some encoders use; it is a ProtobufTag.
 */
public final class ProtobufAnnotation extends ProtobufTag {
    public ProtobufAnnotation(int tag, com.google.android.gms.internal.mlkit_vision_barcode.h_2 intEncoding) {
        super(tag, intEncoding);
    }
}
