/*
 * Forwards state from the main video player into BuyComplexPlayer's playState, only while
 * hhoIjkPlayer is the current player. When useEndPage is set, a value that converts to 6 is held
 * back and only other values pass. Without useEndPage, every converted value passes.
 */
package app.home.ui;

import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;

import v7.IconResolver;

/**
 * 视频播放状态展示获取
 */
public class PlayStateObserver implements androidx.lifecycle.Observer<Integer> {
    public final BuyComplexPlayer player;

    public PlayStateObserver(BuyComplexPlayer player) {
        this.player = player;
    }

    @Override
    public void onChanged(Integer value) {
        if (player.currentPlayer == player.hhoIjkPlayer) {
            if (player.useEndPage) {
                if (IconResolver.toState(value) != 6) {
                    player.playState.setValue(IconResolver.toState(value));
                }
            } else {
                player.playState.setValue(IconResolver.toState(value));
            }
        }
    }
}
