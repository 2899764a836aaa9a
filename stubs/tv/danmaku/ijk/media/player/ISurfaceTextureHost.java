// Stands in for ijkplayer's ISurfaceTextureHost (tv.danmaku.ijk.media.player), not served by Maven.
package tv.danmaku.ijk.media.player;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHost {
    void releaseSurfaceTexture(SurfaceTexture surfaceTexture);
}
