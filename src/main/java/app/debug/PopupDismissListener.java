/*
 * Restores the owning DebugFragment's window alpha to fully opaque (1.0) when the popup it listens
 * to is dismissed.
 */
package app.debug;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final DebugFragment fragment;

    public PopupDismissListener(DebugFragment debugFragment) {
        fragment = debugFragment;
    }

    @Override
    public final void onDismiss() {
        fragment.setWindowAlpha(1.0f);
    }
}
