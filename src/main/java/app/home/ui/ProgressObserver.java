/*
 * Copies each observed Long into BuyComplexPlayer's position LiveData, with no check of which
 * player is current.
 */
package app.home.ui;

import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;

/**
 * 视频播放预览进度
 */
public class ProgressObserver implements androidx.lifecycle.Observer<Long> {
    public final BuyComplexPlayer player;

    public ProgressObserver(BuyComplexPlayer player) {
        this.player = player;
    }

    @Override
    public void onChanged(Long value) {
        player.position.setValue(value);
    }
}
