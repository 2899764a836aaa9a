/*
 * Holds the position given at construction, so a click reports that fixed position and the clicked
 * view to the callback, even if the item has moved since.
 */
package click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public interface Callback {
        void onPositionClick(int position, View view);
    }

    private final Callback callback;
    private final int position;

    public PositionClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onPositionClick(position, view);
    }
}
