/*
 * Passes the cover player's state values, converted by IconResolver.toState, into
 * BuyComplexPlayer's playState. It does so only while mockPlayer is the current player; other
 * updates are dropped.
 */
package app.home.ui;

import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;

import v7.IconResolver;

/**
 * 封面播放器状态转换
 */
public class BufferStateObserver implements androidx.lifecycle.Observer<Integer> {
    public final BuyComplexPlayer player;

    public BufferStateObserver(BuyComplexPlayer player) {
        this.player = player;
    }

    @Override
    public void onChanged(Integer value) {
        if (player.currentPlayer == player.mockPlayer) {
            player.playState.setValue(IconResolver.toState(value));
        }
    }
}
