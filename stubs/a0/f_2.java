// Stands in for androidx.core's package-private ActivityRecreator; its reflective handles are not found here, so callers fall back to Activity.recreate().
package a0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class f_2 {
    public static final Handler g = new Handler(Looper.getMainLooper());
    public static Field b;
    public static Field c;
    public static Method d;
    public static Method e;
    public static Method f;

    /** Whether the platform needs the relaunch method (API 26 and 27). */
    public static boolean a() {
        return false;
    }

    /** Watches the activity being recreated. */
    public static class a_2 implements Application.ActivityLifecycleCallbacks {
        public final Activity activity;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivityStarted(Activity a) {}
        @Override public void onActivityResumed(Activity a) {}
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        @Override public void onActivityDestroyed(Activity a) {}
    }
}
