/*
 * Cover player that plays no media. setUrl takes a duration in milliseconds as a string, and a
 * TimeAnimator advances position, positionData and progress until that time has passed. It then
 * sets state 6 and calls the completion listener with null. setUrl must run before start2 or
 * pause, because both use the timer it creates. State 9 blocks both setUrl and stopTimer. pause
 * moves state 4 to 5, and start2 moves 3, 5 or 6 to 4.
 */
package app.home.ui;

import android.animation.TimeAnimator;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.player.PlayerView;
import v7.IconResolver;

import com.renlaro.android.hhostore.player.MediaMetaInfo;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 封面播放器
 */
public class TimedPlayer extends PlayerView {

    public final MutableLiveData<Long> positionData = new MutableLiveData<>(0L);
    public TimeAnimator timer;
    public IMediaPlayer.OnCompletionListener completionListener;

    public TimedPlayer(Context context) {
        super(context);
    }

    @Override
    public void setMute(boolean mute) {
        // 静音状态不会影响，画面依然播放
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setUrl(String videoUrl) {
        if (IconResolver.stateOf(playState) == 9) {
            return;
        }
        // Any earlier timer is cancelled before a new one replaces it; a player still in state 0
        // skips this step.
        if (IconResolver.stateOf(playState) != 0) {
            stopTimer();
        }
        playState.setValue(3);
        // A string that is not a number throws NumberFormatException here, before any timer
        // exists.
        long durationMs = Long.parseLong(videoUrl);
        duration.setValue(durationMs);
        position.setValue(0L);
        progress.setValue(0f);
        timer = new TimeAnimator();
        timer.setTimeListener(new TimeAnimator.TimeListener() {
            @Override
            public void onTimeUpdate(TimeAnimator animation, final long totalTime, long deltaTime) {
                TimedPlayer.this.position.setValue(totalTime);
                // positionData gets the time since the previous frame, while position gets the
                // running total.
                TimedPlayer.this.positionData.setValue(deltaTime);
                // 1500 ms of a 3000 ms duration gives 0.5; a zero duration keeps progress at 0
                // instead of dividing by zero.
                TimedPlayer.this.progress.setValue(durationMs > 0 ? (float) (((double) totalTime) / ((double) durationMs)) : 0f);
                // 播放完毕要响应
                if (totalTime > durationMs) {
                    TimedPlayer.this.timer.cancel();
                    TimedPlayer.this.playState.setValue(6);
                    if (TimedPlayer.this.completionListener != null) {
                        // The listener receives null as its IMediaPlayer, so it cannot use its
                        // argument for this source.
                        TimedPlayer.this.completionListener.onCompletion(null);
                    }
                }
            }
        });
        // Ends in state 5, one of the states from which start2 can begin playback.
        playState.setValue(5);
    }

    @Override
    public void setCoverUrl(String coverUrl) {
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener infoListener) {
    }


    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void seekTo(long position) {

    }

    @Override
    public void pause() {
        if (IconResolver.stateOf(playState) == 4) {
            timer.pause();
            playState.setValue(5);
        }
    }

    @Override
    public void start2() {
        if (IconResolver.stateOf(playState) == 3 || IconResolver.stateOf(playState) == 5 || IconResolver.stateOf(playState) == 6) {
            // start2 resumes a paused animator and starts one that is not running, such as a new
            // timer or one cancelled at completion.
            if (timer.isStarted()) {
                timer.resume();
            } else {
                timer.start();
            }
            playState.setValue(4);
        }
    }

    @Override
    public MediaMetaInfo getMediaMeta() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    public void stopTimer() {
        if (IconResolver.stateOf(playState) == 9) {
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Returns to state 0, which setUrl treats as having no earlier timer to stop.
        playState.setValue(0);
    }

    /** The scene code the page gives the mock player ("2000" on the feed page). */
    public String scene;

    public void setScene(String scene) {
        this.scene = scene;
    }
}
