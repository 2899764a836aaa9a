/*
 * Builds a User-Agent string from the app's package name and version name, a channel name, the
 * Android release, the default locale, the device model and the build id. The constructor reads
 * PackageInfo with meta-data. build() assembles the string on its first call and caches it in
 * userAgent.
 */
package net.jalvovia;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public class UserAgent {
    public final String channel;
    public final PackageInfo packageInfo;
    public String userAgent;

    public UserAgent(Context context, String channel) {
        PackageManager pm = context.getPackageManager();
        String name = context.getPackageName();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(name, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw null;
        }
        this.packageInfo = info;
        this.channel = channel;
    }

    public String build () {
        // Once cached, the string is returned as is, so later locale changes do not show up.
        if (this.userAgent != null) {
            return this.userAgent;
        }
        // When packageInfo is null, "UNK" stands in for both the package name and the version
        // name.
        String pkgName = this.packageInfo == null ? "UNK" : this.packageInfo.packageName;
        String verName = this.packageInfo == null ? "UNK" : this.packageInfo.versionName;
        Locale locale = Locale.getDefault();
        // Yields "pkg/ver ChannelSDK/channel (Linux; U; Android release; lang-COUNTRY; model
        // Build/id)". An empty country drops the dash, giving just "lang".
        this.userAgent =
                pkgName + "/" + verName +
                        " ChannelSDK/" + this.channel +
                        " (Linux; U; Android " + Build.VERSION.RELEASE + "; " + locale.getLanguage() +
                        (locale.getCountry().isEmpty() ? "" : "-" + locale.getCountry()) + "; " + Build.MODEL +
                        " Build/" + Build.ID + ")";
        return this.userAgent;
    }
}
