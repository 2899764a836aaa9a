/*
 * Static one-line forwards: JSON conversions and the data-processing check go to Facebook's
 * Utility, and tasks go to the executor that AppContext.getExecutor() returns.
 */
package app.ui.actions;

import com.facebook.internal.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import app.callback.AppContext;

// JSON helpers and checks of the Facebook SDK (Utility) under the names the callbacks use.
public final class ParamParser {
    private ParamParser() {
    }

    public static List<String> toList(JSONArray array) {
        return Utility.convertJSONArrayToList(array);
    }

    public static Map<String, String> toStringMap(JSONObject object) {
        return Utility.convertJSONObjectToStringMap(object);
    }

    public static boolean isRestricted() {
        return Utility.isDataProcessingRestricted();
    }

    public static boolean isTestMode() {
        return Utility.isDataProcessingRestricted();
    }

    public static void execute(Runnable task) {
        // The task runs on whatever thread that executor picks, so callers must not count on it
        // having finished when execute returns.
        AppContext.getExecutor().execute(task);
    }
}
