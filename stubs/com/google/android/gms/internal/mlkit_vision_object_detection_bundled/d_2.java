// Stands in for an ML Kit object detection internal value type (shrunk name), the first part of app.mlkit.PairKey.
package com.google.android.gms.internal.mlkit_vision_object_detection_bundled;

public final class d_2 {
}
