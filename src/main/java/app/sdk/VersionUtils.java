package app.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionUtils {

    /** The app's version name, or "" when the package manager has none. */
    public static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
