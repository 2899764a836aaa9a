/*
 * Holds the context, key, app id and clock needed for a config fetch, and opens the HTTP
 * connection to the fetch endpoint. It pulls the project number out of the key.
 */
package app.mlkit;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ConfigUrlBuilder {
    /**
     * Requires a prefix without colons, then colon-separated digits, a platform of android, ios or
     * web, and lowercase hex; group 1 captures the digits.
     */
    public static final Pattern URL_PATTERN = Pattern.compile("^[^:]+:([0-9]+):(android|ios|web):([0-9a-f]+)");
    public final Context context;
    public final String namespaceKey;
    public final String projectNumber;
    public final String appId;
    public final ConfigClock clock;

    /**
     * The second argument is both stored and parsed. For example, "1:1234:android:abcdef" yields a
     * projectNumber of "1234"; a key that does not fully match leaves projectNumber null.
     */
    public ConfigUrlBuilder(Context context, String str, String str2, ConfigClock configCacheClient) {
        this.context = context;
        this.namespaceKey = str;
        this.appId = str2;
        Matcher matcher = URL_PATTERN.matcher(str);
        this.projectNumber = matcher.matches() ? matcher.group(1) : null;
        this.clock = configCacheClient;
    }

    /**
     * Fills the project number and the fixed namespace "firebase" into the endpoint template.
     * URL.openConnection only creates the connection object; no request is sent here. An
     * IOException is rethrown as ConfigFetchException, carrying only its message.
     */
    public final HttpURLConnection openConnection2() throws ConfigFetchException {
        try {
            return (HttpURLConnection) new URL(String.format("https://firebaseremoteconfig.googleapis.com/v1/projects/%s/namespaces/%s:fetch", new Object[]{this.projectNumber, "firebase"})).openConnection();
        } catch (IOException e) {
            throw new ConfigFetchException(e.getMessage());
        }
    }
}
