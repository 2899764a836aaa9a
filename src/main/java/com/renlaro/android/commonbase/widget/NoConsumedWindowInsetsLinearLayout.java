/*
 * A LinearLayout that, on each insets dispatch, replaces its top and/or bottom padding with the
 * system window insets and then passes the same insets to the standard dispatch.
 * fitsSystemWindowsType is read from XML or set in code and picks the edges: 1 is top, 2 is bottom
 * and 3 is both; any other value keeps the current padding.
 */
package com.renlaro.android.commonbase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import resources.ResourceIds;

public class NoConsumedWindowInsetsLinearLayout extends LinearLayout {
    public int fitsSystemWindowsType = 0;

    public NoConsumedWindowInsetsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        // Index 0 of the styled attributes holds the type and reads as 0 when absent; the array is
        // recycled once read.
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.ids);
        this.fitsSystemWindowsType = ta.getInt(0, 0);
        ta.recycle();
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        if (insets != null) {
            int paddingTop = this.getPaddingTop();
            int paddingBottom = this.getPaddingBottom();
            int paddingLeft = this.getPaddingLeft();
            int paddingRight = this.getPaddingRight();
            // Example: type 1 with a 63 px status bar sets the top padding to 63 and keeps bottom,
            // left and right as they were.
            paddingTop = this.fitsSystemWindowsType == 1 || this.fitsSystemWindowsType == 3 ? insets.getSystemWindowInsetTop() : paddingTop;
            paddingBottom = this.fitsSystemWindowsType == 2 || this.fitsSystemWindowsType == 3 ? insets.getSystemWindowInsetBottom() : paddingBottom;
            this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        return super.dispatchApplyWindowInsets(insets);
    }

    public int getFitsSystemWindowsType() {
        return this.fitsSystemWindowsType;
    }

    public void setFitsSystemWindowsType(int fitsSystemWindowsType) {
        this.fitsSystemWindowsType = fitsSystemWindowsType;
    }
}
