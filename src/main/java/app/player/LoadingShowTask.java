/*
 * Runnable that shows and starts the loading animation of the given IjkPlayerView.
 */
package app.player;

import android.view.View;

public class LoadingShowTask implements Runnable {

    public final IjkPlayerView playerView;

    public LoadingShowTask(IjkPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        // Skips the work once the view's activity is gone, so no view is touched after that.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(playerView.getContext())) return;
        playerView.loadingAnimation.setVisibility(View.VISIBLE);
        playerView.loadingAnimation.playAnimation();
    }
}
