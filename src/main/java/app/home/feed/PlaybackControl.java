/*
 * Player contract: bind a feed item, then start, pause and release playback.
 */
package app.home.feed;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

public interface PlaybackControl {
    void bind(FenvaToFeedItem feedItem);

    void start();

    void pause();

    /**
     * 播放器释放
     */
    void release();
}
