/*
 * Hands the rendering surface to the view's media player when the texture view reports one, doing
 * the work on playerHandler; change and destroy events are ignored.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.Objects;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.ISurfaceTextureHolder;

public class TextureSurfaceListener implements RenderSurface.SurfaceListener {

    public final IjkPlayerView videoView;

    public TextureSurfaceListener(IjkPlayerView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSurfaceAvailable(RenderSurface.SurfaceHandle surface, int width, int height) {
        // Runs on playerHandler, the same handler that starts playback after prepare, and reads
        // mediaPlayer only there, so when no player exists yet nothing is set.
        videoView.playerHandler.post(new Runnable() {
            @Override
            public void run() {
                IMediaPlayer player = videoView.mediaPlayer;
                AspectRatioTextureView.TextureHandle handle = (AspectRatioTextureView.TextureHandle) surface;
                // A null handle throws NullPointerException here, on the handler thread.
                Objects.requireNonNull(handle);
                if (player != null) {
                    if (player instanceof ISurfaceTextureHolder) {
                        // the player keeps the texture across surface changes
                        ISurfaceTextureHolder holder = (ISurfaceTextureHolder) player;
                        handle.textureView.surfaceCallback.ownsSurfaceTexture = false;
                        SurfaceTexture surfaceTexture = holder.getSurfaceTexture();
                        // A texture the player already holds is put back on the view. Only when it
                        // holds none does it take this texture and register the callback as its
                        // host.
                        if (surfaceTexture != null) {
                            handle.textureView.setSurfaceTexture(surfaceTexture);
                        } else {
                            holder.setSurfaceTexture(handle.surfaceTexture);
                            holder.setSurfaceTextureHost(handle.textureView.surfaceCallback);
                        }
                    } else {
                        // Other players get a new Surface wrapping the texture, or null when the
                        // handle has no texture.
                        player.setSurface(handle.surfaceTexture == null ? null : new Surface(handle.surfaceTexture));
                    }
                }
            }
        });
    }

    @Override
    public void onSurfaceChanged(RenderSurface.SurfaceHandle handle, int format, int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed(RenderSurface.SurfaceHandle handle) {
    }
}
