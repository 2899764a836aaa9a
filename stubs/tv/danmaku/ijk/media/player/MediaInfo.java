// Stands in for ijkplayer's MediaInfo (tv.danmaku.ijk.media.player), not served by Maven.
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public IjkMediaMeta mMeta;
}
