// Stands in for a Facebook SDK internal class (the on-device predictor of view texts); it predicts nothing.
package s4;

import android.view.View;

public class g_2 {
    public static final g_2 V = new g_2();

    public void a(View view, View root, String activityName) {
    }
}
