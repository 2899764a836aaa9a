/*
 * A timer task whose run does not do the work on the timer's thread. Each time it runs, it posts a
 * RunnableDispatcher, built from this task and its feed item, to the UI thread.
 */
package app.home.feed;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

import java.util.TimerTask;

import dispatch.RunnableDispatcher;

public class ItemTimerTask extends TimerTask {
    public static final int BASE_TYPE;
    public final FenvaToFeedItem feedItem;
    public final VideoPageHolder page;

    static {
        BASE_TYPE = 0;
    }

    public ItemTimerTask(VideoPageHolder videoPageHolder, FenvaToFeedItem fenvaToFeedItem) {
        super();
        this.page = videoPageHolder;
        this.feedItem = fenvaToFeedItem;
    }

    @Override
    public void run() {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(new RunnableDispatcher(this, this.feedItem));
    }
}
