/*
 * Click listener built from a ToolbarFragment whose clicks have no effect.
 */
package ui.fragment;

import android.view.View;

public class ToolbarBackListener implements View.OnClickListener{

    public ToolbarBackListener(ToolbarFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        // Intentionally empty.
    }
}
