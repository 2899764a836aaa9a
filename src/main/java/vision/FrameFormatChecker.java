/*
 * Each checkFrame call records the elapsed-realtime time of a bitmap-format frame in a queue of at
 * most five entries and warns when those five span under five seconds. The queue and the last
 * warning time carry over between calls, so one instance tracks one stream of frames; frames of
 * other formats leave both untouched.
 */
package vision;

import android.os.SystemClock;

import logging.Logger2;

import vision.buffer.ByteBufferFrame;

import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Logs a warning when bitmap frames are passed at streaming rate
 * (5 frames within 5 seconds), at most once every 5 seconds.
 */
public class FrameFormatChecker {

    public static final Logger2 LOGGER =
            new Logger2("StreamingFormatChecker", "");

    /**
     * Raw list of Long timestamps in milliseconds, oldest first, trimmed to five by checkFrame.
     */
    public final LinkedList recentFrameTimes;
    public long lastWarningTime;

    public FrameFormatChecker() {
        this.recentFrameTimes = new LinkedList<>();
        // -1 means no warning yet, so the first qualifying burst warns immediately.
        lastWarningTime = -1;
    }

    public void checkFrame(ByteBufferFrame image) {
        if (image.format != -1) {
            // Only bitmap frames (format -1) are tracked
            return;
        }

        // Keep the timestamps of the last 5 frames
        long frameTime = SystemClock.elapsedRealtime();
        recentFrameTimes.add(frameTime);
        if (recentFrameTimes.size() > 5) {
            recentFrameTimes.removeFirst();
        }

        if (recentFrameTimes.size() == 5) {
            // Example: frames at 0, 1000, 2000, 3000 and 4000 ms span 4000 ms, so a warning fires
            // at 4000; a frame at 5000 also spans 4000 but is only 1000 ms after that warning, so
            // the next warning waits until a frame at 9000 or later.
            long fiveFramesAgo = (Long) Objects.requireNonNull(recentFrameTimes.peekFirst(), "null reference");
            if (frameTime - fiveFramesAgo < 5000 &&
                    (lastWarningTime == -1
                            || frameTime - lastWarningTime >=
                            TimeUnit.SECONDS.toMillis(5))
            ) {
                lastWarningTime = frameTime;

                LOGGER.e(
                        "StreamingFormatChecker",
                        "ML Kit has detected that you seem to pass camera frames to the detector as a "
                                + "Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API "
                                + "or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit."
                );
            }
        }
    }
}
