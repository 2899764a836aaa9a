// Stands in for ML Kit object detection's shaded copy of firebase-encoders' Protobuf.IntEncoding (shrunk name).
package com.google.android.gms.internal.mlkit_vision_object_detection_bundled;

public enum b_2 {
    DEFAULT
}
