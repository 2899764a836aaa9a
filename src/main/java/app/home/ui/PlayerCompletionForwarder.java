/*
 * Completion listener for the media player that passes the event to BuyComplexPlayer's
 * completionListener. It does so only when useEndPage is set and a listener exists; otherwise the
 * completion stops here.
 */
package app.home.ui;

import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

// 用于向上回调
public class PlayerCompletionForwarder implements IMediaPlayer.OnCompletionListener {
    public final BuyComplexPlayer player;

    public PlayerCompletionForwarder(BuyComplexPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (player.useEndPage) {
            if (player.completionListener != null) {
                player.completionListener.onCompletion(mp);
            }
        }
    }
}
