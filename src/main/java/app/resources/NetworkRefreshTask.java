/*
 * When run, calls animateOverlayOut on the MainActivity it was built with. The call is skipped
 * when that activity is no longer alive.
 */
package app.resources;

import com.renlaro.android.hhostore.MainActivity;

public class NetworkRefreshTask implements Runnable {
    public final MainActivity activity;

    public NetworkRefreshTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Only touch the activity while it is still alive.
        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
            activity.animateOverlayOut();
        }
    }
}
