/*
 * Copies each observed Float into BuyComplexPlayer's progress LiveData, with no check of which
 * player is current.
 */
package app.home.ui;

import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;

/**
 * 视频播放进度比例
 */
public class SpeedObserver implements androidx.lifecycle.Observer<Float> {
    public final BuyComplexPlayer player;

    public SpeedObserver(BuyComplexPlayer player) {
        this.player = player;
    }

    @Override
    public void onChanged(Float value) {
        player.progress.setValue(value);
    }
}
