/*
 * Creates the IjkMediaPlayer for an IjkPlayerView and wires its prepared, size, error, completion
 * and info callbacks. It then applies options and, on the UI thread, builds the cover image, the
 * texture view and the loading animation as children. Every player callback moves its work onto
 * the UI thread, where it updates the view's state, buffering value and size fields. Size fields
 * are shared: callbacks that run before the texture view exists only store them, and the UI setup
 * applies stored positive sizes to the new view. Once the texture view is added, a
 * TextureSurfaceListener is registered so the player receives the rendering surface.
 */
package app.player;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ThreadUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import v7.IconResolver;

public class PlayerInitTask implements Runnable {

    public final IjkPlayerView playerView;

    public PlayerInitTask(IjkPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        // The player is created on whichever thread runs this task, while the views below are
        // built on the UI thread.
        playerView.mediaPlayer = new IjkMediaPlayer();
        playerView.mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playerView.state.setValue(3);
                        // Playback starts only when the resolved target state is 1. In that case
                        // start is posted to playerHandler rather than called here, and state 4 is
                        // set right away, before start has run.
                        if (IconResolver.resolveState(playerView.targetState) == 1) {
                            playerView.playerHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    playerView.mediaPlayer.start();
                                }
                            });
                            playerView.state.setValue(4);
                        } else {
                            playerView.state.setValue(5);
                        }

                        // Width and height are read again after prepare. When either is 0, or the
                        // texture view is not built yet, nothing is passed to it and the stored
                        // values wait for the UI setup or the next size change. The sample aspect
                        // ratio reused here is whatever the last size change stored.
                        playerView.surfaceWidth = playerView.mediaPlayer.getVideoWidth();
                        playerView.surfaceHeight = playerView.mediaPlayer.getVideoHeight();
                        if (playerView.surfaceWidth != 0 && playerView.surfaceHeight != 0) {
                            if (playerView.playerController != null) {
                                ((AspectRatioTextureView) playerView.playerController).setVideoSize(playerView.surfaceWidth, playerView.surfaceHeight);
                                ((AspectRatioTextureView) playerView.playerController).setVideoSampleAspectRatio(playerView.visibleWidth, playerView.visibleHeight);
                            }
                        }

                        // Mute is applied only now that the player is prepared, from the view's
                        // stored muted flag.
                        playerView.setMute(IconResolver.resolveMute(playerView.muted));
                    }
                });
            }
        });
        playerView.mediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(final IMediaPlayer player, int width, int height, int sar_num, int sar_den) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stores the frame size and the sample aspect ratio numerator and
                        // denominator, so later setup and the prepared callback can reuse them.
                        playerView.surfaceWidth = player.getVideoWidth();
                        playerView.surfaceHeight = player.getVideoHeight();
                        playerView.visibleWidth = player.getVideoSarNum();
                        playerView.visibleHeight = player.getVideoSarDen();
                        if (playerView.surfaceWidth != 0 && playerView.surfaceHeight != 0) {
                            if (playerView.playerController != null) {
                                ((AspectRatioTextureView) playerView.playerController).setVideoSize(playerView.surfaceWidth, playerView.surfaceHeight);
                                ((AspectRatioTextureView) playerView.playerController).setVideoSampleAspectRatio(playerView.visibleWidth, playerView.visibleHeight);
                            }
                            // Layout is requested only for a nonzero size, so the view is measured
                            // again with the new frame.
                            playerView.requestLayout();
                        }
                    }
                });
            }
        });
        playerView.mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, final int what, final int extra) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any error, whatever its what and extra codes, sets state 8.
                        playerView.state.setValue(8);
                    }
                });
                return false;
            }
        });
        playerView.mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer player) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Completion counts only when duration and position are both nonzero and
                        // position divided by duration rounds to at least 1, i.e. at least half
                        // was played. For example, 60000 of 100000 gives 0.6, which rounds to 1
                        // and is accepted, while 40000 gives 0.4, which rounds to 0 and is
                        // ignored.
                        if (player.getDuration() == 0) return;
                        if (player.getCurrentPosition() == 0) return;
                        if (Math.round((double) player.getCurrentPosition() / player.getDuration()) < 1) return;
                        // State 6 is set before the external completion listener runs, so that
                        // listener already sees the new state.
                        playerView.state.setValue(6);
                        if (playerView.completionListener != null) {
                            playerView.completionListener.onCompletion(player);
                        }
                    }
                });
            }
        });
        playerView.mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(final IMediaPlayer player, final int what, final int extra) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only buffering start and end change isBuffering; every info event, these
                        // included, is still passed to infoListener when one is set.
                        if (IMediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
                            playerView.isBuffering.setValue(false);
                        } else if (IMediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
                            playerView.isBuffering.setValue(true);
                        }
                        if (playerView.infoListener != null) {
                            playerView.infoListener.onInfo(player, what, extra);
                        }
                    }
                });
                return false;
            }
        });
        IjkPlayerView.applyOptions(playerView.mediaPlayer);

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the activity is already gone, no child view is created at all, so coverImage,
                // playerController and loadingAnimation keep their earlier values.
                if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(playerView.getContext())) return;

                // cover
                playerView.coverImage = new ImageView(playerView.getContext());
                playerView.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                playerView.coverImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Children are added in the order cover image, video view, loading animation, so
                // each later child is drawn over the earlier ones.
                playerView.addView(playerView.coverImage);
                // The cover is loaded with Glide only for a nonempty URL and a live context;
                // otherwise the image view stays empty.
                if (!TextUtils.isEmpty(playerView.coverUrl)
                        && IjkPlayerView.isContextAlive(playerView.getContext())
                ) {
                    com.bumptech.glide.Glide.with(playerView).load(playerView.coverUrl).into(playerView.coverImage);
                }

                AspectRatioTextureView textureView = new AspectRatioTextureView(playerView.getContext());
                playerView.playerController = textureView;
                textureView.setAspectRatio(1);
                // Sizes reported before this view existed were only stored by the callbacks above,
                // so they are applied here; zero or negative values are skipped.
                if (playerView.surfaceWidth > 0 && playerView.surfaceHeight > 0) {
                    ((AspectRatioTextureView) playerView.playerController).setVideoSize(playerView.surfaceWidth, playerView.surfaceHeight);
                }
                if (playerView.visibleWidth > 0 && playerView.visibleHeight > 0) {
                    ((AspectRatioTextureView) playerView.playerController).setVideoSampleAspectRatio(playerView.visibleWidth, playerView.visibleHeight);
                }
                playerView.coverView = ((AspectRatioTextureView) playerView.playerController).getView();
                // The video view is centered at its wrapped size, while the cover fills the whole
                // parent.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                );
                playerView.coverView.setLayoutParams(layoutParams);
                playerView.addView(playerView.coverView);

                // register the surface listener and notify it at once if a surface already exists
                RenderSurface renderSurface = playerView.playerController;
                TextureSurfaceListener listener = new TextureSurfaceListener(playerView);
                AspectRatioTextureView.SurfaceCallback callback = ((AspectRatioTextureView) renderSurface).surfaceCallback;
                // The listener is keyed by itself, so registering the same object twice keeps one
                // entry.
                callback.listeners.put(listener, listener);
                AspectRatioTextureView.TextureHandle handle;
                if (callback.surfaceTexture != null) {
                    // The handle wraps the view from viewRef, the existing texture and this
                    // callback, and it is passed along with the callback's stored width and
                    // height.
                    handle = new AspectRatioTextureView.TextureHandle(callback.viewRef.get(), callback.surfaceTexture, callback);
                    listener.onSurfaceAvailable(handle, callback.width, callback.height);
                } else {
                    handle = null;
                }
                if (callback.formatChanged && handle == null) {
                    AspectRatioTextureView view = callback.viewRef.get();
                }

                // loading
                playerView.loadingAnimation = new LottieAnimationView(playerView.getContext());
                playerView.loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
                playerView.loadingAnimation.setAnimation("lottie/video_loading.json");
                playerView.loadingAnimation.setLayoutParams(new FrameLayout.LayoutParams(
                        (int) com.blankj.utilcode.util.SizeUtils.dp2px(50.0F),
                        (int) com.blankj.utilcode.util.SizeUtils.dp2px(50.0F),
                        Gravity.CENTER
                ));
                playerView.loadingAnimation.setVisibility(View.GONE);
                playerView.addView(playerView.loadingAnimation);
            }
        });
    }
}
