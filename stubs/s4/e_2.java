// Stands in for a Facebook SDK internal class (the processor of an activity's visible texts).
package s4;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class e_2 {
    public final WeakReference<Activity> R;

    public e_2(Activity activity) {
        R = new WeakReference<>(activity);
    }
}
