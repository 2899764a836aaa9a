/*
 * A PlayerView backed by an IjkMediaPlayer whose calls all run on a dedicated HandlerThread, while
 * the public methods update LiveData state at once on the calling thread. The constructor starts
 * that thread and posts PlayerInitTask first, so every later posted call runs after it in queue
 * order. Integer state codes drive the flow: setUrl moves to 2 and prepares asynchronously, start2
 * moves 3, 5 or 6 to 4, pause moves 4 to 5, reset returns to 0, and 9 blocks setUrl and reset and
 * detaches the observers. Observers on state, buffering and mute keep the loading spinner, the
 * audio-focus registration and a 16 ms progress poll in step with those values.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.renlaro.android.hhostore.player.MediaMetaInfo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Objects;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;

import logging.DebugLogger;
import v7.IconResolver;

import app.feedback.AudioFocusManager;
import app.memory.TouchExecutor;
import app.tallara.SlsLogger;
import proxy.cache.LogSink;

public class IjkPlayerView extends PlayerView
        implements AudioFocusManager.FocusListener {

    /**
     * Cleared by reset; updateLoadingView counts it only while state is 4.
     */
    public final MutableLiveData<Boolean> isBuffering = new MutableLiveData<>(false);
    public RenderSurface playerController;
    // 封面
    public View coverView;
    // 封面图。
    public ImageView coverImage;
    // 缓冲转圈
    public LottieAnimationView loadingAnimation;
    // pending Loading task
    public Runnable pendingShowTask;
    // url。
    public String url;
    // title
    public String title;
    // coverUrl
    public String coverUrl;
    public int surfaceWidth;
    public int surfaceHeight;
    public int visibleWidth;
    public int visibleHeight;
    //  completion listener
    public IMediaPlayer.OnCompletionListener completionListener;
    // 信息
    public IMediaPlayer.OnInfoListener infoListener;

    /**
     * Read on the player thread by posted tasks and on the main thread by progressUpdater and
     * getMediaMeta, so volatile makes a new instance visible to both.
     */
    public volatile IjkMediaPlayer mediaPlayer = null;

    /**
     * Serial queue for mediaPlayer calls: tasks run one at a time in the order they were posted.
     */
    public HandlerThread playerThread;
    public Handler playerHandler;

    public IjkPlayerView(Context context) {
        super(context);

        // observeForever has no lifecycle owner, so these observers stay attached until the
        // stateObserver removes them on state 9.
        isBuffering.observeForever(bufferingObserver);
        state.observeForever(stateObserver);
        muted.observeForever(muteObserver);

        playerThread = new HandlerThread("VideoPlayerThread");
        playerThread.start();
        playerHandler = new Handler(playerThread.getLooper());
        playerHandler.post(new PlayerInitTask(IjkPlayerView.this));
    }

    /**
     * While state is 4 and not muted, the player is put into the manager's map and focusUpdater
     * runs at once, cancelling any pending delayed run; otherwise the player is removed and
     * focusUpdater is rescheduled 500 ms later, so a quick series of changes ends in one run.
     */
    public static void updateAudioRegistration(final IjkPlayerView audioPlayer) {
        if (IconResolver.getInt(audioPlayer.state) == 4
                && !IconResolver.getBoolean(audioPlayer.muted)) {
            // register the player while it is playing and not muted
            AudioFocusManager manager = AudioFocusManager.getInstance();
            manager.players.put(audioPlayer, audioPlayer.toString());
            ThreadUtils.getMainHandler().removeCallbacks(manager.focusUpdater);
            manager.focusUpdater.run();

        } else {
            // otherwise unregister it and update after a delay
            AudioFocusManager manager = AudioFocusManager.getInstance();
            manager.players.remove(audioPlayer);
            ThreadUtils.getMainHandler().removeCallbacks(manager.focusUpdater);
            ThreadUtils.getMainHandler().postDelayed(manager.focusUpdater, 500L);
        }
    }

    /**
     * The spinner is wanted while preparing (state 2) or while buffering during playback (state
     * 4); example: state 2 at 0 ms posts the task, and if state becomes 3 at 300 ms the task is
     * removed and the spinner never shows.
     */
    public static void updateLoadingView(final IjkPlayerView player) {
        if (player.loadingAnimation != null) {
            if ((IconResolver.getBoolean(player.isBuffering) && IconResolver.getInt(player.state) == 4) || IconResolver.getInt(player.state) == 2) {

                // The null check stops re-posting, so the
                // spinner appears only after 500 ms of continuous loading.
                if (player.pendingShowTask == null) {
                    player.pendingShowTask = new LoadingShowTask(player);

                    ThreadUtils.getMainHandler().postDelayed(player.pendingShowTask, 500);
                }

            } else {
                // Cancels a pending show before hiding, otherwise the delayed task could bring the
                // spinner back after loading ended.
                if (player.pendingShowTask != null) {
                    ThreadUtils.getMainHandler().removeCallbacks(player.pendingShowTask);
                    player.pendingShowTask = null;
                }

                player.loadingAnimation.setVisibility(View.GONE);
                player.loadingAnimation.cancelAnimation();
            }
        }
    }

    /**
     * Null gives false, an Activity counts as alive only while neither destroyed nor finishing,
     * and any other context is treated as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;

            return !activity.isDestroyed() && !activity.isFinishing();
        }

        return true;
    }

    /**
     * start-on-prepared is 0, so a prepared player does not start by itself and playback waits for
     * start2; reset posts applyOptions right after mediaPlayer.reset so these options are set
     * again before the next prepare.
     */
    private static void setPlayerOptions(IjkMediaPlayer mediaPlayer) {
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "find_stream_info", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "render-wait-start", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L);
        // 支持All视频硬解
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1L);
    }

    @Override
    public void onFocusGain() {
    }

    /**
     * Only a permanent loss pauses; gain and transient loss leave playback as it is.
     */
    @Override
    public void onFocusLoss() {
        pause();
    }

    @Override
    public void onFocusLossTransient() {
    }

    /**
     * targetState records the wish to pause even when not playing; only state 4 actually pauses,
     * and state 5 is set before the posted pause has run.
     */
    @Override
    public void pause() {
        targetState.setValue(0);
        if (IconResolver.getInt(state) == 4) {

            if (playerHandler != null) {
                playerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.pause();
                    }
                });
            }

            state.setValue(5);
        }

    }

    /**
     * State 9 ignores new sources; any other non-zero state is reset first, and because reset
     * posts its task before the prepare task below, the player is reset before it gets the new
     * source.
     */
    @Override
    public void setUrl(String url) {
        if (IconResolver.getInt(state) == 9) {
            return;
        }

        if (IconResolver.getInt(state) != 0) {
            reset();
        }


        // Removing and re-adding puts the cover back at child index 1, directly above the first
        // child, for each new source.
        if (coverView != null) {
            this.removeView(coverView);
            this.addView(coverView, 1);
        }

        this.url = url;

        String playUrl = url;

        // Double-checked creation of the shared LogSink, so concurrent callers create it once.
        if (AsciiEncoder.logSink == null) {
            synchronized (AsciiEncoder.class) {
                if (AsciiEncoder.logSink == null) {
                    AsciiEncoder.logSink = new LogSink(Utils.getApp());
                }
            }
        }

        LogSink proxy = AsciiEncoder.logSink;
        Objects.requireNonNull(playUrl, "Url can't be null!");
        // The cache file name is the key generator's hash of the original URL inside the
        // configured cache directory.
        File cacheFile = new File(proxy.config.dir, proxy.config.keyGenerator.hash(playUrl));
        // Three outcomes: a cached file plays as a file URI after a touch task is submitted; a
        // running proxy gets a local URL; otherwise the original URL is used unchanged.
        if (cacheFile.exists()) {
            File file = new File(proxy.config.dir, proxy.config.keyGenerator.hash(playUrl));
            try {
                // touching the file is declared to throw IOException
                if (false) {
                    throw new IOException();
                }
                TouchExecutor touchExecutor = (TouchExecutor) proxy.config.touchExecutor;
                touchExecutor.executor.submit(touchExecutor.new TouchTask(file));

            } catch (IOException e) {
                DebugLogger.error("Error touching file " + file, e);
            }
            playUrl = Uri.fromFile(file).toString();
        } else if (proxy.isRunning()) {
            try {
                playUrl = String.format(Locale.US,
                    "http://%s:%d/%s",
                    "127.0.0.1",
                    proxy.port,
                    URLEncoder.encode(playUrl, "utf-8")
                );
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Error encoding url", e);
            }
        }

        // Final copy so the posted Runnable can capture the chosen URL.
        final String uri = playUrl;

        if (playerHandler != null) {
            playerHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        // A failed setDataSource is only printed, and prepareAsync is still called
                        // afterwards.
                        mediaPlayer.setDataSource(Utils.getApp(), Uri.parse(uri));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    mediaPlayer.prepareAsync();
                }
            });
        }


        // State 2 is set at once, before the posted prepare has run, which starts the delayed
        // spinner through the state observer.
        state.setValue(2);
    }

    /**
     * Seeks only in states 4, 5 and 6; a call in any other state is dropped without notice.
     */
    @Override
    public void seekTo(final long position) {
        if (IconResolver.getInt(state) == 4
                || IconResolver.getInt(state) == 5
                || IconResolver.getInt(state) == 6) {

            if (playerHandler != null) {
                playerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.seekTo(position);
                    }
                });
            }

        }
    }

    /**
     * targetState records the wish to play in any state, but start is posted only from 3, 5 or 6;
     * setting state 4 then starts audio-focus registration and progress polling through the
     * observer.
     */
    @Override
    public void start2() {

        targetState.setValue(1);
        if (IconResolver.getInt(state) == 3
                || IconResolver.getInt(state) == 5
                || IconResolver.getInt(state) == 6) {

            if (playerHandler != null) {
                playerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.start();
                    }
                });
            }

            this.state.setValue(4);
        }
    }

    /**
     * Reads the player on the calling thread; any exception is caught and logged as a
     * "player_error" event, and the metadata filled in up to that point is returned. Duration is
     * in seconds from microseconds, and bitrates are divided by 1000.
     */
    @Override
    public MediaMetaInfo getMediaMeta() {
        final MediaMetaInfo mediaMetaInfo = new MediaMetaInfo();
        try {

            mediaMetaInfo.setVideo_height(mediaPlayer.getVideoHeight());
            mediaMetaInfo.setVideo_width(mediaPlayer.getVideoWidth());
            final MediaInfo mediaInfo = mediaPlayer.getMediaInfo();

            mediaMetaInfo.setUrl(url);
            if (mediaInfo.mMeta != null) {
                // The divide keeps two decimals, truncated: 12_345_678 us gives 12.34.
                final double duration = BigDecimal.valueOf(mediaInfo.mMeta.mDurationUS)
                        .divide(BigDecimal.valueOf(1_000_000), 2, RoundingMode.DOWN)
                        .setScale(2, RoundingMode.DOWN)
                        .doubleValue();
                mediaMetaInfo.setDuration(duration);
                if (mediaInfo.mMeta.mVideoStream != null) {
                    mediaMetaInfo.setVideo_codec(mediaInfo.mMeta.mVideoStream.mCodecName);
                    // Same truncation applies: 1_234_567 gives 1234.56.
                    mediaMetaInfo.setVideo_bitrate(BigDecimal.valueOf(mediaInfo.mMeta.mVideoStream.mBitrate)
                            .divide(BigDecimal.valueOf(1_000), 2, RoundingMode.DOWN)
                            .setScale(2, RoundingMode.DOWN)
                            .doubleValue());
                }
                if (mediaInfo.mMeta.mAudioStream != null) {
                    mediaMetaInfo.setAudio_codec(mediaInfo.mMeta.mAudioStream.mCodecName);
                    mediaMetaInfo.setAudio_bitrate(BigDecimal.valueOf(mediaInfo.mMeta.mAudioStream.mBitrate)
                            .divide(BigDecimal.valueOf(1_000), 2, RoundingMode.DOWN)
                            .setScale(2, RoundingMode.DOWN)
                            .doubleValue());
                }

                // If the container reports no positive bitrate, the sum of the audio and video
                // figures set above is used.
                final double total_bitrate;
                if (mediaInfo.mMeta.mBitrate > 0) {
                    total_bitrate = BigDecimal.valueOf(mediaInfo.mMeta.mBitrate)
                            .divide(BigDecimal.valueOf(1_000), 2, RoundingMode.DOWN)
                            .setScale(2, RoundingMode.DOWN)
                            .doubleValue();
                } else {
                    total_bitrate = mediaMetaInfo.getAudio_bitrate() + mediaMetaInfo.getVideo_bitrate();
                }
                mediaMetaInfo.setTotal_bitrate(total_bitrate);
                if (mediaPlayer.getFileSize() > 0) {
                    // Two decimals, truncated: 5_000_000 bytes gives 4.76.
                    final double fileSize = BigDecimal.valueOf(mediaPlayer.getFileSize())
                            .divide(BigDecimal.valueOf(1024 * 1024), 2, RoundingMode.DOWN)
                            .setScale(2, RoundingMode.DOWN)
                            .doubleValue();
                    mediaMetaInfo.setFileSize(fileSize);

                } else {
                    // Estimate from bitrate and duration: 1000.0 times 10.0 gives 10000.00,
                    // divided by 8192 at that scale and truncated gives 1.22.
                    final double fileSize = BigDecimal.valueOf(total_bitrate)
                            .multiply(BigDecimal.valueOf(mediaMetaInfo.getDuration()))
                            .divide(BigDecimal.valueOf(1024 * 8), RoundingMode.DOWN)
                            .setScale(2, RoundingMode.DOWN)
                            .doubleValue();
                    mediaMetaInfo.setFileSize(fileSize);

                }

            }

        } catch (Exception e) {
            // 可能存在空指针异常
            SlsLogger.getInstance().sendEvent("player_error", "getMediaMeta", null, e.getMessage());
            e.printStackTrace();
        }
        return mediaMetaInfo;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    /**
     * State 9 ignores resets; state 0 and buffering false are set at once, while the player reset
     * and option reapplication run later on the player thread.
     */
    public void reset() {
        if (IconResolver.getInt(state) == 9) {
            return;
        }

        if (playerHandler != null) {
            playerHandler.post(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    applyOptions(mediaPlayer);
                }
            });
        }

        state.setValue(0);
        isBuffering.setValue(false);
    }

    /**
     * The URL is kept even when no load happens; loading is skipped without an image view or while
     * the host Activity is finishing or destroyed.
     */
    @Override
    public void setCoverUrl(final String coverUrl) {
        this.coverUrl = coverUrl;

        if (coverImage != null && isContextAlive(getContext())) {
            Glide.with(IjkPlayerView.this)
                    .load(this.coverUrl)
                    .into(coverImage);
        }
    }

    /**
     * Muting sets both channels to 0 and unmuting to full volume 1; muted updates at once, so the
     * mute observer recomputes audio-focus registration.
     */
    @Override
    public void setMute(final boolean muted) {

        if (playerHandler != null) {
            playerHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (muted) {
                        mediaPlayer.setVolume(0, 0);
                    } else {
                        mediaPlayer.setVolume(1, 1);
                    }
                }
            });
        }

        this.muted.setValue(muted);
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;

    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;

    }

    /**
     * Public entry for the option set, used by reset after every player reset.
     */
    public static void applyOptions(IjkMediaPlayer mediaPlayer) {
        setPlayerOptions(mediaPlayer);
    }


    /**
     * Any change of buffering re-evaluates whether the spinner should show.
     */
    public final Observer<Boolean> bufferingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean value) {
            updateLoadingView(IjkPlayerView.this);
        }
    };

    /**
     * State 4 restarts the poll (removing first, so only one loop runs at a time), any other state
     * stops it, and 9 detaches all three observers, including this one.
     */
    public final Observer<Integer> stateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer value) {
            updateLoadingView(IjkPlayerView.this);
            updateAudioRegistration(IjkPlayerView.this);

            if (IconResolver.toInt(value) == 4) {
                ThreadUtils.getMainHandler().removeCallbacks(progressUpdater);
                ThreadUtils.getMainHandler().post(progressUpdater);
            } else {
                ThreadUtils.getMainHandler().removeCallbacks(progressUpdater);
            }

            if (IconResolver.toInt(value) == 9) {
                muted.removeObserver(muteObserver);
                state.removeObserver(stateObserver);
                isBuffering.removeObserver(bufferingObserver);
            }
        }
    };

    public final Observer<Boolean> muteObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean value) {
            updateAudioRegistration(IjkPlayerView.this);
        }
    };

    /**
     * Progress is position over duration, or 0 when duration is not positive; 30000 ms of 120000
     * ms gives 0.25. It reposts itself until the state observer removes it.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                long pos = mediaPlayer.getCurrentPosition();
                long duration = mediaPlayer.getDuration();

                IjkPlayerView.this.duration.setValue(duration);
                IjkPlayerView.this.position.setValue(pos);
                IjkPlayerView.this.progress.setValue((float) (duration > 0 ? pos / (double) duration : 0));
            }

            // re-run only after finishing, a frame on (with no delay an idling looper never comes to rest)
            ThreadUtils.getMainHandler().postDelayed(this, 16);
        }
    };

}
