/*
 * Static holder for the application context, the Facebook app id read from manifest metadata, and
 * a cached thread pool created on first use. init must run before the getters: until then the
 * context and id are null, isInitialized is false and isMainProcess answers true. The getters come
 * in pairs of aliases that return the same fields.
 */
package app.callback;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// The application context, Facebook app id and shared executor the SDK pieces of the app use.
public class AppContext {
    public static final AppContext INSTANCE = new AppContext();

    public static Context applicationContext;
    private static String applicationId;
    private static Executor executor;

    public static boolean preloadEnabled;
    public static boolean flagEnabled;
    public static boolean switchEnabled;

    public interface AppRuntimeListener {
    }

    /**
     * Keeps the application context rather than the one passed in, so a caller's Activity is not
     * held. A missing package sets the id to null, while null metaData leaves the id at its
     * previous value.
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        try {
            ApplicationInfo info = applicationContext.getPackageManager()
                    .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Manifest meta-data can hold a numeric value as a number, so toString is used
                // instead of reading it as a String.
                Object id = info.metaData.get("com.facebook.sdk.ApplicationId");
                applicationId = id == null ? null : id.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            applicationId = null;
        }
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getContext() {
        return applicationContext;
    }

    public static Context context() {
        return applicationContext;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static String getAppId() {
        return applicationId;
    }

    /**
     * Created on first call under the class lock; a cached pool starts threads as needed and
     * reuses idle ones.
     */
    public static synchronized Executor getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public static boolean isLoggingEnabled(LoggingBehavior behavior) {
        return FacebookSdk.isLoggingBehaviorEnabled(behavior);
    }

    /**
     * Application.getProcessName exists only from API 28, so earlier releases and an uninitialized
     * holder count as the main process; otherwise the main process is the one named after the
     * package.
     */
    public static boolean isMainProcess() {
        if (applicationContext == null || Build.VERSION.SDK_INT < 28) {
            return true;
        }
        return applicationContext.getPackageName().equals(Application.getProcessName());
    }
}
