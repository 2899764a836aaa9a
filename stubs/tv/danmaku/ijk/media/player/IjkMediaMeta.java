// Stands in for ijkplayer's IjkMediaMeta (tv.danmaku.ijk.media.player), not served by Maven.
package tv.danmaku.ijk.media.player;

public class IjkMediaMeta {
    public long mDurationUS;
    public long mBitrate;
    public IjkStreamMeta mVideoStream;
    public IjkStreamMeta mAudioStream;

    public static class IjkStreamMeta {
        public String mCodecName;
        public long mBitrate;
    }
}
