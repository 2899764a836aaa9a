// Stands in for blankj KeyboardUtils' internals that MainActivity carries inlined: its listener type and the decor-view height it hides.
package com.blankj.utilcode.util;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;

public final class l_2 {
    private l_2() {
    }

    /** Told the soft keyboard's height when it changes; by default it ignores it. */
    public interface a_2 extends KeyboardUtils.OnSoftInputChangedListener {
        @Override
        default void onSoftInputChanged(int height) {
        }
    }

    /** Height of the decor view that the visible frame leaves out, bars not counted. */
    public static int a(Window window) {
        View decorView = window.getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int delta = Math.abs(decorView.getBottom() - visible.bottom);
        int bars = BarUtils.getNavBarHeight() + BarUtils.getStatusBarHeight();
        return delta <= bars ? 0 : delta - bars;
    }
}
