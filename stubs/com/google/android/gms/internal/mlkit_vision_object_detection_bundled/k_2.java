// Stands in for ML Kit object detection's internal error-code enum (shrunk name), the values its callers name.
package com.google.android.gms.internal.mlkit_vision_object_detection_bundled;

public enum k_2 {
    RPC_RETURNED_MALFORMED_RESULT,
    RPC_RETURNED_INVALID_RESULT
}
