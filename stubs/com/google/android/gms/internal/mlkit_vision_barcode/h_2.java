// Stands in for ML Kit barcode's shaded copy of firebase-encoders' Protobuf.IntEncoding (shrunk name).
package com.google.android.gms.internal.mlkit_vision_barcode;

public enum h_2 {
    DEFAULT
}
