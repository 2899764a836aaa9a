/*
 * Handles a click by asking the owning fragment's activity to handle back, and does nothing while
 * that activity is null.
 */
package app.webview;

import android.app.Activity;
import android.view.View;

public class BackButtonListener implements View.OnClickListener {

    public final WebViewFragment fragment;

    public BackButtonListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.fragment.activity;
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
