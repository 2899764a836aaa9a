// Stands in for ijkplayer's IjkMediaPlayer (native FFmpeg player, not served by Maven): it opens the
// source but decodes nothing, has no duration or video size, and reports its state changes to the
// listeners as the player does (prepared after prepareAsync, or an I/O error when the source can't be
// opened; rendering start after start, completion at the end).
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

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
            boolean readable = canOpen(source);
            handler.post(() -> {
                if (state != PREPARING) return;
                if (!readable) {
                    // As the player does: an I/O error, then completion unless the error listener handled it.
                    state = COMPLETED;
                    boolean handled = errorListener != null && errorListener.onError(this, 1, -1004);
                    if (!handled && completionListener != null) completionListener.onCompletion(this);
                    return;
                }
                state = PREPARED;
                if (sizeListener != null) sizeListener.onVideoSizeChanged(this, 0, 0, 0, 0);
                if (preparedListener != null) preparedListener.onPrepared(this);
            });
        }, "ijk-open").start();
    }

    /** Whether the source can be opened: an http(s) URL that answers 2xx, or a readable file. */
    private static boolean canOpen(Uri source) {
        String scheme = source == null ? null : source.getScheme();
        try {
            if ("http".equals(scheme) || "https".equals(scheme)) {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(source.toString()).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try {
                    return connection.getResponseCode() / 100 == 2;
                } finally {
                    connection.disconnect();
                }
            }
            return source != null && source.getPath() != null && new java.io.File(source.getPath()).canRead();
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETED) return;
        boolean first = state == PREPARED;
        state = STARTED;
        handler.post(() -> {
            if (state != STARTED) return;
            if (first && infoListener != null) infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            // Nothing to play: the end of the (empty) stream is reached at once.
            state = COMPLETED;
            if (completionListener != null) completionListener.onCompletion(this);
        });
    }

    @Override
    public void pause() {
        if (state == STARTED) state = PAUSED;
    }

    @Override
    public void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, getDuration()));
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        dataSource = null;
        position = 0;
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
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return 0;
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
