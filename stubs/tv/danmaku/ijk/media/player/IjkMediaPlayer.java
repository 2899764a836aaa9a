// Stands in for ijkplayer's IjkMediaPlayer (native FFmpeg player, not served by Maven): it opens the
// source but decodes nothing, has no video size, takes the duration an MP4 states in its header (mvhd),
// and reports its state changes to the listeners as the player does (prepared after prepareAsync, or an
// I/O error when the source can't be opened; rendering start after start, completion at the end). While
// started its position moves with SystemClock; without a duration the end is reached at once.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4,
            PAUSED = 5, COMPLETED = 6, END = 9;

    private final Handler handler;
    private int state = IDLE;
    private Uri dataSource;
    private long position;
    private long duration;
    private long startedAt;
    private final Runnable end = this::reachEnd;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnVideoSizeChangedListener sizeListener;

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        if (state != IDLE) throw new IllegalStateException("setDataSource in state " + state);
        dataSource = uri;
        state = INITIALIZED;
    }

    @Override
    public void prepareAsync() {
        if (state != INITIALIZED) throw new IllegalStateException("prepareAsync in state " + state);
        state = PREPARING;
        Uri source = dataSource;
        new Thread(() -> {
            long stated = open(source);
            handler.post(() -> {
                if (state != PREPARING) return;
                if (stated < 0) {
                    // As the player does: an I/O error, then completion unless the error listener handled it.
                    state = COMPLETED;
                    boolean handled = errorListener != null && errorListener.onError(this, 1, -1004);
                    if (!handled && completionListener != null) completionListener.onCompletion(this);
                    return;
                }
                state = PREPARED;
                duration = stated;
                if (sizeListener != null) sizeListener.onVideoSizeChanged(this, 0, 0, 0, 0);
                if (preparedListener != null) preparedListener.onPrepared(this);
            });
        }, "ijk-open").start();
    }

    /**
     * Opens the source (an http(s) URL that answers 2xx, or a readable file) and returns the duration
     * in ms its MP4 header states, 0 when it states none, or -1 when the source can't be opened.
     */
    private static long open(Uri source) {
        String scheme = source == null ? null : source.getScheme();
        try {
            if ("http".equals(scheme) || "https".equals(scheme)) {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(source.toString()).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try {
                    if (connection.getResponseCode() / 100 != 2) return -1;
                    try (InputStream in = connection.getInputStream()) {
                        return statedDuration(in);
                    }
                } finally {
                    connection.disconnect();
                }
            }
            if (source == null || source.getPath() == null || !new java.io.File(source.getPath()).canRead()) return -1;
            try (InputStream in = new java.io.FileInputStream(source.getPath())) {
                return statedDuration(in);
            }
        } catch (IOException e) {
            return -1;
        }
    }

    /** The duration in ms the MP4 header states, 0 when none can be read. */
    private static long statedDuration(InputStream in) {
        try {
            return statedDuration(new DataInputStream(in), Long.MAX_VALUE);
        } catch (IOException e) {
            return 0;
        }
    }

    /** Walks the boxes in the next length bytes, into moov, for mvhd's duration in ms; 0 without one. */
    private static long statedDuration(DataInputStream in, long length) throws IOException {
        while (length >= 8) {
            long size = in.readInt() & 0xFFFFFFFFL;
            int type = in.readInt();
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            }
            if (size == 0) size = length;
            if (size < header || size > length) return 0;
            if (type == 0x6D6F6F76) return statedDuration(in, size - header); // moov
            if (type == 0x6D766864) { // mvhd
                boolean wide = in.readInt() >>> 24 == 1;
                in.skipBytes(wide ? 16 : 8);
                long timescale = in.readInt() & 0xFFFFFFFFL;
                long units = wide ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                return timescale > 0 && units > 0 ? units * 1000 / timescale : 0;
            }
            for (long left = size - header; left > 0; ) {
                long skipped = in.skip(left);
                if (skipped <= 0) return 0;
                left -= skipped;
            }
            length -= size;
        }
        return 0;
    }

    @Override
    public synchronized void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETED) return;
        boolean first = state == PREPARED;
        // As the player does, a start after the end plays from the beginning.
        if (state == COMPLETED) position = 0;
        state = STARTED;
        startedAt = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (state != STARTED) return;
            if (first && infoListener != null) infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            // Without a duration, the end of the (empty) stream is reached at once.
            handler.postAtTime(end, startedAt + duration - position);
        });
    }

    private synchronized void reachEnd() {
        if (state != STARTED) return;
        position = duration;
        state = COMPLETED;
        if (completionListener != null) completionListener.onCompletion(this);
    }

    @Override
    public synchronized void pause() {
        if (state != STARTED) return;
        position = getCurrentPosition();
        state = PAUSED;
        handler.removeCallbacks(end);
    }

    @Override
    public synchronized void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, getDuration()));
        if (state != STARTED) return;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(end);
        handler.postAtTime(end, startedAt + duration - position);
    }

    @Override
    public synchronized void reset() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        dataSource = null;
        position = 0;
        duration = 0;
    }

    @Override
    public void release() {
        reset();
        state = END;
        preparedListener = null;
        completionListener = null;
        infoListener = null;
        errorListener = null;
        sizeListener = null;
    }

    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public synchronized long getCurrentPosition() {
        if (state != STARTED) return position;
        return Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    public long getFileSize() {
        return 0;
    }

    public MediaInfo getMediaInfo() {
        return new MediaInfo();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }
}
