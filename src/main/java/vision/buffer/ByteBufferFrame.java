/*
 * Wraps an image held in a ByteBuffer together with its width, height, rotation and format, after
 * the constructor checks them. create builds the frame and times the construction. It then fetches
 * a shared EventLogger through LoggerRegistry under the class lock. At most once every 30 seconds
 * per event name on that logger, it builds an INPUT_IMAGE_CONSTRUCTION event carrying format, byte
 * size, dimensions, rotation and duration. The event goes to a background executor, and the frame
 * is returned in every case.
 */
package vision.buffer;

import android.os.SystemClock;

import com.google.android.gms.common.internal.h_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.installation.Worker;

import dispatch.LogEventTask;

import imageinfo.ImageInfoBuilder;

import mlcommon.BackgroundExecutor;
import mlcommon.CommonState;
import mlcommon.InputFrame;

import telemetry.EventLogger;
import telemetry.EventName;
import telemetry.ImageFormat;
import telemetry.ImageInfo;
import telemetry.InputType;
import telemetry.LogEvent;
import telemetry.LoggerFactory;
import telemetry.LoggerOptions;
import telemetry.LoggerRegistry;

import versions.VersionResolver;

public class ByteBufferFrame implements InputFrame {
    
    /**
     * Holds one of the two codes the constructor accepts, which create's mapping names YV12 and
     * NV21.
     */
    public final int format;

    
    public final int width;

    
    public final int height;

    
    public final int rotation;
    
    /**
     * volatile, so a buffer written on one thread is seen by reads on another.
     */
    public volatile ByteBuffer buffer;

    public ByteBufferFrame(ByteBuffer buffer, int width, int height, int rotation, int format) {
        // Only format 842094169 or 17 passes this condition.
        h_2.a(format == 842094169 || format == 17);

        // A null buffer throws NullPointerException with "null reference" before any other check.
        Objects.requireNonNull(buffer, "null reference");
        this.buffer = buffer;

        // The comparison is strict: 640 by 480 gives 307200, so a buffer whose limit is exactly
        // 307200 fails it. After this check the buffer is rewound to position 0.
        h_2.b(buffer.limit() > width * height,
                "Image dimension, ByteBuffer size and format don't match. Please check if the ByteBuffer is in the decalred format.");
        
        ((Buffer) buffer).rewind();
        this.width = width;
        this.height = height;

        h_2.b(
                rotation == 0
                || rotation == 90
                || rotation == 180
                || rotation == 270,
                "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        
        this.rotation = rotation;
        this.format = format;
    }
    public static ByteBufferFrame create(ByteBuffer buffer, int width, int height, int rotation, int format) {
        // The start time is read before construction, so constructionTime covers the constructor
        // and the logger lookup.
        long monotonicPhaseElapsedRealtime = SystemClock.elapsedRealtime();
        
        ByteBufferFrame imageBuffer = new ByteBufferFrame(buffer, width, height, rotation, format);
        
        int limit = buffer.limit();
        
        EventLogger inputStats;
        synchronized (LoggerRegistry.class) {
            // both options of the logger are always set
            byte setFlags = (byte) ((byte) 1 | 2);
            if (setFlags != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    missing.append(" enableFirelog");
                }
                if ((setFlags & 2) == 0) {
                    missing.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            LoggerOptions options = new LoggerOptions("vision-common", true, 1);
            synchronized (LoggerRegistry.class) {
                // The factory is created once, under the registry class lock, and then asked for
                // the logger matching these options.
                if (LoggerRegistry.factory == null) {
                    LoggerRegistry.factory = new LoggerFactory(0);
                }
                inputStats = (EventLogger) LoggerRegistry.factory.get(options);
            }
        }
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect this
        // difference.
        long constructionTime = SystemClock.elapsedRealtime() - monotonicPhaseElapsedRealtime;
        
        EventName eventType = EventName.INPUT_IMAGE_CONSTRUCTION;
        
        Objects.requireNonNull(inputStats);
        // lastLogTimes keeps the last log time per event name on this logger. If the last log was
        // at 10000 ms and now is 35000, the gap of 25000 is not over 30000, so nothing is logged;
        // at 40001 it is. The new time is stored before the event is built.
        long now = SystemClock.elapsedRealtime();
        // at most one event every 30 seconds
        if (inputStats.lastLogTimes.get(eventType) == null ||
                now - (Long) inputStats.lastLogTimes.get(eventType) > TimeUnit.SECONDS.toMillis(30L)) {

            inputStats.lastLogTimes.put(eventType, now);
            ImageInfoBuilder byteBufferMeta = new ImageInfoBuilder(3);
            // Maps the raw format code to the enum: -1 BITMAP, 16 NV16, 17 NV21, 35 YUV_420_888,
            // 842094169 YV12, and anything else UNKNOWN_FORMAT.
            byteBufferMeta.imageFormat = format != -1
                    ? format != 16
                    ? format != 17
                    ? format != 35
                    ? format != 842094169
                    ? ImageFormat.UNKNOWN_FORMAT
                    : ImageFormat.YV12 : ImageFormat.YUV_420_888
                    : ImageFormat.NV21 : ImageFormat.NV16 : ImageFormat.BITMAP;

            byteBufferMeta.inputType = InputType.BYTEBUFFER;
            // The masks clear the sign bit: non-negative values stay as they are, while -1 would
            // become 2147483647.
            byteBufferMeta.byteSize = Integer.valueOf(limit).intValue() & 0x7fffffff;
            byteBufferMeta.height = Integer.valueOf(height).intValue() & 0x7fffffff;
            byteBufferMeta.width = Integer.valueOf(width).intValue() & 0x7fffffff;
            byteBufferMeta.durationMs = Long.valueOf(constructionTime) & 0x7fffffffffffffffL;
            byteBufferMeta.rotation = Integer.valueOf(rotation).intValue() & 0x7fffffff;

            ImageInfo byteInputMetaImpl = new ImageInfo(byteBufferMeta);
            // The image info rides as the tertiary field of the event meta, which is then wrapped
            // in a LogEvent.
            Worker inputEventMeta = new Worker(21);
            inputEventMeta.tertiary = byteInputMetaImpl;
            LogEvent inputEventMetaImpl = new LogEvent(inputEventMeta);
            // Uses the logger's version override when present; otherwise it resolves one from the
            // logger's sdk name.
            String modelId =
                    inputStats.versionOverride.isPresent() ? (String) inputStats.versionOverride.get() :
                            VersionResolver.shared.resolve(inputStats.sdkName);
            // reads the shared state so that it is initialised before dispatching
            Object sharedLock = CommonState.lock;
            // Dispatched to a background executor, so create returns without waiting for the event
            // to be handled.
            BackgroundExecutor.INSTANCE.execute(new LogEventTask(inputStats, inputEventMetaImpl, eventType, modelId));
        }
        // The frame is returned whether or not an event was logged.
        return imageBuffer;
    }
}
