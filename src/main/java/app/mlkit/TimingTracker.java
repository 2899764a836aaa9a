/*
 * Records start and stop times from SystemClock.elapsedRealtime and routes incoming k_2 events
 * into one of two a_2 queues, chosen by useSecondary. A third queue and an event counter are also
 * held as public fields.
 */
package app.mlkit;

import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.a_2;
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.k_2;

public final class TimingTracker {
    public long startTime;
    public long stopTime;
    public int eventCount;
    public boolean useSecondary;
    public final a_2 primaryQueue = new a_2();
    public final a_2 secondaryQueue = new a_2();
    public final a_2 pendingQueue = new a_2();

    public final void addEvent(k_2 event) {
        (this.useSecondary ? this.secondaryQueue : this.primaryQueue).b(event);
    }

    public final void markStop() {
        this.stopTime = SystemClock.elapsedRealtime();
    }

    public final void markStart() {
        this.startTime = SystemClock.elapsedRealtime();
    }
}
