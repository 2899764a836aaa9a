/*
 * When run, clears exitPending on the MainActivity it was built with.
 */
package app.resources;

import com.renlaro.android.hhostore.MainActivity;

public class LoginFlagResetTask implements Runnable {
    public final MainActivity activity;

    public LoginFlagResetTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
