/*
 * Handles the end of the main video. With useEndPage set, it switches BuyComplexPlayer to the
 * cover player: it hides hhoIjkPlayer, rewinds it to 0 and shows mockPlayer. If the target state
 * is also 1 and the cover player is in state 3, 5 or 6, it starts the cover player's timer and
 * sets its state to 4. Without useEndPage, it only hands the event to completionListener.
 */
package app.home.ui;

import android.view.View;

import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;

import v7.IconResolver;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放完成
 */
public class PlayerCompletionListener implements IMediaPlayer.OnCompletionListener {
    public final BuyComplexPlayer player;

    public PlayerCompletionListener(BuyComplexPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (player.useEndPage) {
            // 展现封面，修改播放器
            player.currentPlayer = player.mockPlayer;
            player.hhoIjkPlayer.setVisibility(View.GONE);
            player.hhoIjkPlayer.seekTo(0L);
            player.mockPlayer.setVisibility(View.VISIBLE);
            if (IconResolver.stateOf(player.targetState) == 1) {
                // 播放按钮
                if (IconResolver.stateOf(player.mockPlayer.playState) == 3
                        || IconResolver.stateOf(player.mockPlayer.playState) == 5
                        || IconResolver.stateOf(player.mockPlayer.playState) == 6) {
                    player.mockPlayer.timer.start();
                    player.mockPlayer.playState.setValue(4);
                }
            }
        } else {
            if (player.completionListener != null) {
                player.completionListener.onCompletion(mp);
            }
        }
    }
}
