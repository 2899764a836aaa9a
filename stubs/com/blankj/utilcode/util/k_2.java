// Stands in for blankj KeyboardUtils' internal layout listener that MainActivity carries inlined: it reports soft keyboard height changes.
package com.blankj.utilcode.util;

import android.view.ViewTreeObserver;
import android.view.Window;

public final class k_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Window window;
    private final int[] previousHeight;
    private final KeyboardUtils.OnSoftInputChangedListener listener;

    public k_2(Window window, int[] previousHeight, KeyboardUtils.OnSoftInputChangedListener listener) {
        this.window = window;
        this.previousHeight = previousHeight;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        int height = l_2.a(window);
        if (previousHeight[0] != height) {
            listener.onSoftInputChanged(height);
            previousHeight[0] = height;
        }
    }
}
