// Stands in for ML Kit object detection's shaded copy of gson's JsonParseException (shrunk name).
package com.google.android.gms.internal.mlkit_vision_object_detection_bundled;

public class zzcq extends RuntimeException {
    public zzcq(Throwable cause) {
        super(cause);
    }
}
