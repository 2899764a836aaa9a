/*
 * A player view that stacks two full-size child players, an IjkPlayerView for real media and a
 * TimedPlayer that starts hidden, and routes play, pause and seek calls to whichever one is held
 * in currentPlayer. URL, cover, title, metadata, info listener and mute calls go straight to the
 * ijk player. The constructor registers completion listeners and observers built around this view
 * on the children's live values. targetState records the last requested play (1) or pause (0), so
 * seekTo can resume playback. A state value of 9 is what release() writes into each child, and
 * several methods return early when this view's state reads 9.
 */
package com.renlaro.android.hhostore.home.widget;

import android.animation.TimeAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renlaro.android.hhostore.player.MediaMetaInfo;

import app.home.ui.BufferStateObserver;
import app.home.ui.DurationObserver;
import app.home.ui.PlayStateObserver;
import app.home.ui.PlayerCompletionForwarder;
import app.home.ui.PlayerCompletionListener;
import app.home.ui.PlayerFlagObserver;
import app.home.ui.ProgressObserver;
import app.home.ui.SpeedObserver;
import app.home.ui.TimedPlayer;

import app.player.IjkPlayerView;
import app.player.PlayerView;
import app.player.ReleasePlayerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import v7.IconResolver;

public class BuyComplexPlayer extends PlayerView {
    public IjkPlayerView hhoIjkPlayer;
    public TimedPlayer mockPlayer;
    public PlayerView currentPlayer;
    public boolean useEndPage;

    /**
     * Set only by setOnCompletionListener and never handed to a child; each child's own completion
     * listener is built around this view instead.
     */
    public IMediaPlayer.OnCompletionListener completionListener;

    public BuyComplexPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ijk player is the first current player and the only one visible at construction.
        currentPlayer = hhoIjkPlayer = new IjkPlayerView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        hhoIjkPlayer.setLayoutParams(layoutParams);
        hhoIjkPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
        hhoIjkPlayer.state.observeForever(new PlayStateObserver(this));
        hhoIjkPlayer.muted.observeForever(new PlayerFlagObserver(this));
        hhoIjkPlayer.duration.observeForever(new DurationObserver(this));
        hhoIjkPlayer.position.observeForever(new ProgressObserver(this));
        hhoIjkPlayer.progress.observeForever(new SpeedObserver(this));
        addView(hhoIjkPlayer);

        mockPlayer = new TimedPlayer(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mockPlayer.setLayoutParams(params);
        // The mock player is added hidden, so it shows only when other code switches to it.
        mockPlayer.setVisibility(GONE);
        mockPlayer.setOnCompletionListener(new PlayerCompletionForwarder(this));
        mockPlayer.state.observeForever(new BufferStateObserver(this));
        addView(mockPlayer);
    }

    public void setUseEndPage(boolean use) {
        useEndPage = use;
    }

    @Override
    public void start2() {
        // Recorded before any switching so that a later seekTo knows whether to restart playback.
        targetState.setValue(1);
        // Only when this view's state reads 6 does a call move from the mock player back to the
        // ijk player, by hiding and pausing the mock, showing the ijk player and then starting it.
        if (IconResolver.intValue(state) == 6) {
            if (currentPlayer != hhoIjkPlayer) {
                currentPlayer = hhoIjkPlayer;
                mockPlayer.setVisibility(GONE);
                mockPlayer.pause();
                hhoIjkPlayer.setVisibility(VISIBLE);
            }
        }
        currentPlayer.start2();
    }

    @Override
    public void pause() {
        targetState.setValue(0);
        currentPlayer.pause();
    }

    @Override
    public void seekTo(long pos) {
        // A seek can only target the ijk player, so the mock player is hidden and paused first.
        if (currentPlayer != hhoIjkPlayer) {
            currentPlayer = hhoIjkPlayer;
            mockPlayer.setVisibility(GONE);
            mockPlayer.pause();
            hhoIjkPlayer.setVisibility(VISIBLE);
        }
        // If the last request was play (targetState 1), the player is started before seeking so
        // playback resumes at the new position.
        if (IconResolver.intValue(targetState) == 1) {
            currentPlayer.start2();
        }
        currentPlayer.seekTo(pos);
    }

    @Override
    public void setUrl(String url) {
        // A released view ignores new URLs.
        if (IconResolver.intValue(state) == 9) {
            return;
        }
        // In any state other than 0, the ijk player is shown and reset via showIjkPlayer before it
        // gets the URL; in state 0 the URL is set directly.
        if (IconResolver.intValue(state) != 0) {
            showIjkPlayer();
        }
        hhoIjkPlayer.setUrl(url);
    }

    @Override
    public String getUrl() {
        return hhoIjkPlayer.getUrl();
    }

    @Override
    public void setCoverUrl(String url) {
        hhoIjkPlayer.setCoverUrl(url);
    }

    @Override
    public void setTitle(String title) {
        hhoIjkPlayer.setTitle(title);
    }

    @Override
    public String getTitle() {
        return hhoIjkPlayer.getTitle();
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        hhoIjkPlayer.setOnInfoListener(listener);
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        // The listener is only stored here, so calling this does not replace the listeners the
        // children got in the constructor.
        completionListener = listener;
    }

    public void showIjkPlayer() {
        if (IconResolver.intValue(state) == 9) {
            return;
        }
        currentPlayer = hhoIjkPlayer;
        hhoIjkPlayer.setVisibility(VISIBLE);
        // The ijk player is reset and the mock player's timer is stopped, so a player that was
        // switched away from does not keep running.
        hhoIjkPlayer.reset();
        mockPlayer.setVisibility(GONE);
        mockPlayer.stopTimer();
    }

    public void release() {
        Integer releasedState = 9;
        if (IconResolver.intValue(state) == 9) {
            return;
        }
        // Each child is checked on its own, so a child whose state is already 9 is not released a
        // second time.
        if (IconResolver.intValue(hhoIjkPlayer.state) != 9) {
            Handler playerHandler = hhoIjkPlayer.playerHandler;
            if (playerHandler != null) {
                // The release task is posted onto the player's own handler thread rather than run
                // here.
                playerHandler.post(new ReleasePlayerTask(hhoIjkPlayer));
            }
            hhoIjkPlayer.state.setValue(releasedState);
            HandlerThread playerThread = hhoIjkPlayer.playerThread;
            if (playerThread != null) {
                // quitSafely lets messages already due, including the release task just posted,
                // run before the thread stops.
                playerThread.quitSafely();
            }
        }
        if (IconResolver.intValue(mockPlayer.state) != 9) {
            TimeAnimator timeAnimator = mockPlayer.timer;
            if (timeAnimator != null) {
                timeAnimator.cancel();
                // Clearing the field means a later release finds no timer and skips the cancel.
                mockPlayer.timer = null;
            }
            mockPlayer.state.setValue(releasedState);
        }
    }

    public IjkPlayerView getHHOIjkPlayer() {
        return hhoIjkPlayer;
    }

    public TimedPlayer getMockHHOIjkPlayer() {
        return mockPlayer;
    }

    @Override
    public MediaMetaInfo getMediaMeta() {
        return hhoIjkPlayer.getMediaMeta();
    }

    @Override
    public void setMute(boolean mute) {
        hhoIjkPlayer.setMute(mute);
    }
}
