/*
 * Handles clicks on an ExpandableTextView. An expandable view is toggled before the expand-state
 * listener is told; otherwise the listener is still notified, with no toggle.
 */
package com.renlaro.android.hhostore.home.widget;

import android.view.View;

public class ExpandableTextClickListener implements View.OnClickListener {
    public final ExpandableTextView textView;

    public ExpandableTextClickListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        if (textView.expandable) {
            // The toggle runs before the listener call, so the listener sees the view after the
            // change.
            textView.toggle(null);
            if (textView.expandStateListener != null) {
                textView.expandStateListener.onExpandStateChanged(null);
            }
        } else {
            if (textView.expandStateListener != null) {
                textView.expandStateListener.onExpandStateChanged(null);
            }
        }
    }
}
