/*
 * Measures itself to the video's display ratio and relays the TextureView's surface events to
 * registered SurfaceListeners. setVideoSize, setVideoSampleAspectRatio and setAspectRatio store
 * their values and request layout, and onMeasure reads them to pick a size. The constructor
 * installs SurfaceCallback as the texture listener. It keeps the current SurfaceTexture and size
 * and wraps each event in a new TextureHandle for the listeners.
 */
package app.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.ijk.media.player.ISurfaceTextureHost;

/**
 * A TextureView that keeps the video's aspect ratio and hands its surface to the listeners of
 * surfaceCallback.
 */
public class AspectRatioTextureView extends TextureView implements RenderSurface {

    public final SurfaceCallback surfaceCallback;
    public int aspectRatio;
    public int videoWidth;
    public int videoHeight;
    public int sarNum;
    public int sarDen;

    public AspectRatioTextureView(Context context) {
        super(context);
        surfaceCallback = new SurfaceCallback(this);
        setSurfaceTextureListener(surfaceCallback);
    }

    public View getView() {
        return this;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setVideoSize(int width, int height) {
        // Non-positive sizes are ignored, which keeps the last good size and avoids a division by
        // zero in onMeasure.
        if (width > 0 && height > 0) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    public void setVideoSampleAspectRatio(int num, int den) {
        if (num > 0 && den > 0) {
            sarNum = num;
            sarDen = den;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float videoRatio = (float) videoWidth / videoHeight;
            if (sarNum > 0 && sarDen > 0) {
                // The sample aspect ratio stretches pixels: 720x576 at 16:15 gives 1.25 × 16 / 15
                // ≈ 1.333.
                videoRatio = videoRatio * sarNum / sarDen;
            }
            // 1 fills the parent and crops; otherwise the whole video fits inside it.
            boolean wider = videoRatio > (float) width / height;
            // Example: a 16:9 video (ratio ≈ 1.778) in a 1080x1920 view is wider than 0.5625. With
            // aspectRatio 1 the width becomes 1920 × 1.778 ≈ 3413 and overflows; otherwise the
            // height becomes 1080 / 1.778 ≈ 607.
            if (wider == (aspectRatio == 1)) {
                width = (int) (height * videoRatio);
            } else {
                height = (int) (width / videoRatio);
            }
            setMeasuredDimension(width, height);
            return;
        }
        // Until a video size and a non-zero spec size are known, the view measures like a plain
        // TextureView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static final class TextureHandle implements RenderSurface.SurfaceHandle {
        public final AspectRatioTextureView textureView;
        public final SurfaceTexture surfaceTexture;
        public final ISurfaceTextureHost host;

        public TextureHandle(AspectRatioTextureView textureView, SurfaceTexture surfaceTexture, ISurfaceTextureHost host) {
            this.textureView = textureView;
            this.surfaceTexture = surfaceTexture;
            this.host = host;
        }
    }

    public static final class SurfaceCallback implements TextureView.SurfaceTextureListener, ISurfaceTextureHost {
        /**
         * Held weakly so the callback does not keep the view alive; a handle's textureView may
         * then be null.
         */
        public final WeakReference<AspectRatioTextureView> viewRef;
        /**
         * Used as a concurrent set: only the keys matter, and iterating during an event tolerates
         * listeners being added or removed.
         */
        public final Map<RenderSurface.SurfaceListener, Object> listeners = new ConcurrentHashMap<>();
        public SurfaceTexture surfaceTexture;
        public boolean formatChanged;
        public int width;
        public int height;
        public boolean ownsSurfaceTexture = true;

        public SurfaceCallback(AspectRatioTextureView view) {
            viewRef = new WeakReference<>(view);
        }

        private TextureHandle handle() {
            return new TextureHandle(viewRef.get(), surfaceTexture, this);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            surfaceTexture = surface;
            formatChanged = false;
            this.width = 0;
            this.height = 0;
            TextureHandle handle = handle();
            for (RenderSurface.SurfaceListener listener : listeners.keySet()) {
                listener.onSurfaceAvailable(handle, 0, 0);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            surfaceTexture = surface;
            formatChanged = true;
            this.width = width;
            this.height = height;
            TextureHandle handle = handle();
            for (RenderSurface.SurfaceListener listener : listeners.keySet()) {
                listener.onSurfaceChanged(handle, 0, width, height);
            }
        }

        /**
         * Returning true lets the TextureView release the SurfaceTexture itself after this call;
         * false leaves it alive.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            surfaceTexture = surface;
            formatChanged = false;
            width = 0;
            height = 0;
            TextureHandle handle = handle();
            for (RenderSurface.SurfaceListener listener : listeners.keySet()) {
                listener.onSurfaceDestroyed(handle);
            }
            // A texture handed to the player is released by the player, not by the view.
            return ownsSurfaceTexture;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }

        @Override
        public void releaseSurfaceTexture(SurfaceTexture surfaceTexture) {
            // Releases only a texture other than the one currently held, so the live surface is
            // not torn down through this path.
            if (surfaceTexture != null && surfaceTexture != this.surfaceTexture) {
                surfaceTexture.release();
            }
        }
    }
}
