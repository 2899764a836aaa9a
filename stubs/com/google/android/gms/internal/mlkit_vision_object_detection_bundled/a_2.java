// Stands in for ML Kit object detection's internal queue of error codes (shrunk name) that a timing tracker keeps.
package com.google.android.gms.internal.mlkit_vision_object_detection_bundled;

import java.util.ArrayDeque;

public final class a_2 {
    private final ArrayDeque<k_2> events = new ArrayDeque<>();

    public void b(k_2 event) {
        events.add(event);
    }

    public void report(k_2 event) {
        b(event);
    }
}
