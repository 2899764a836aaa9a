/*
 * getReportDir returns the cache subfolder "instrument", creating it when needed, or null if there
 * is no app context or the folder can't be made. sendReports posts a JSON array under a key the
 * caller chooses.
 */
package instrument;

import android.os.Bundle;

import com.facebook.GraphRequest;

import org.json.JSONArray;

import java.io.File;

import app.callback.AppContext;

// Where error reports are kept, and their upload to the app's Graph API "instruments" edge.
public final class CrashDirs {
    private CrashDirs() {
    }

    public static File getReportDir() {
        if (AppContext.applicationContext == null) {
            return null;
        }
        File dir = new File(AppContext.applicationContext.getCacheDir(), "instrument");
        // exists() is checked first because mkdirs returns false for a folder that already exists.
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    public static void sendReports(String key, JSONArray reports, GraphRequest.Callback callback) {
        String appId = AppContext.getAppId();
        // Without an app id nothing is sent, and the callback is never called.
        if (appId == null) {
            return;
        }
        Bundle parameters = new Bundle();
        parameters.putString(key, reports.toString());
        GraphRequest.newPostRequestWithBundle(null, appId + "/instruments", parameters, callback).executeAsync();
    }
}
