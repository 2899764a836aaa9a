/*
 * Runnable that releases the IjkMediaPlayer held by the given player view when it runs.
 */
package app.player;

public class ReleasePlayerTask implements Runnable {

    public final IjkPlayerView player;

    public ReleasePlayerTask(IjkPlayerView player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.mediaPlayer.release();
    }
}
