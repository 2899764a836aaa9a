/*
 * LiveData observer for mute changes. Type 0 applies the new value to the player held in the
 * fragment's UI state, and any other type refreshes the mute icon and ignores the value.
 */
package fenvato;

import androidx.lifecycle.Observer;

import app.player.PlayerView;

public final class MuteObserver implements Observer {
    public final int type;
    public final FenvaToFragment fragment;

    public MuteObserver(FenvaToFragment fenvaToFragment, int type) {
        this.type = type;
        this.fragment = fenvaToFragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.type) {
            case 0: {
                FenvaToFragment fenvaToFragment = this.fragment;
                Boolean muted = (Boolean) t;
                PlayerView player = fenvaToFragment.uiStateLiveData.getValue();
                // When there is no player yet, this observer drops the value.
                if (player != null) {
                    player.setMute(muted);
                }
                return;
            }
            default: {
                FenvaToFragment fenvaToFragment = this.fragment;
                Boolean value = (Boolean) t;
                int flag = FenvaToFragment.DEFAULT_FLAG;
                fenvaToFragment.updateMuteIcon();
                return;
            }
        }
    }
}
