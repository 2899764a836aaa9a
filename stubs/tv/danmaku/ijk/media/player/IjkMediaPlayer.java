// Stands in for ijkplayer's IjkMediaPlayer (native FFmpeg player, not served by Maven): it decodes
// nothing, has no duration or video size, and reports its state changes to the listeners as the
// player does (prepared after prepareAsync, rendering start after start, completion at the end).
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
        handler.post(() -> {
            if (state != PREPARING) return;
            state = PREPARED;
            if (sizeListener != null) sizeListener.onVideoSizeChanged(this, 0, 0, 0, 0);
            if (preparedListener != null) preparedListener.onPrepared(this);
        });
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
