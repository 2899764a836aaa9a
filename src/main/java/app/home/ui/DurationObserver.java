/*
 * Copies each observed total duration into BuyComplexPlayer's duration LiveData unchanged. Unlike
 * the state observers, it does not check which player is current.
 */
package app.home.ui;

import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;

/**
 * 视频播放总时长
 */
public class DurationObserver implements androidx.lifecycle.Observer<Long> {
    public final BuyComplexPlayer player;

    public DurationObserver(BuyComplexPlayer player) {
        this.player = player;
    }

    @Override
    public void onChanged(Long value) {
        player.duration.setValue(value);
    }
}
