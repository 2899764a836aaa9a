/*
 * Copies each observed Boolean into BuyComplexPlayer's muted LiveData, with no condition on which
 * player is current.
 */
package app.home.ui;

import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;

public class PlayerFlagObserver implements androidx.lifecycle.Observer<Boolean>{
    public final BuyComplexPlayer player;

    public PlayerFlagObserver(BuyComplexPlayer player) {
        this.player = player;
    }

    @Override
    public void onChanged(Boolean value) {
        player.muted.setValue(value);
    }
}
