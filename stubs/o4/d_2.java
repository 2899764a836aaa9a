// Stands in for a Facebook SDK internal class (the helper that finds an activity's root view).
package o4;

import android.app.Activity;
import android.view.View;

public class d_2 {
    public static View b(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView().getRootView();
    }
}
