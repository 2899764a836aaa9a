/*
 * Interface exposing a label and a tag string, an OkHttp interceptor, and a hook that receives an
 * OkHttpClient builder.
 */
package service.locator;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface Session {
    String getLabel();

    Interceptor getSettings();

    String getTag();

    void setListener(OkHttpClient.Builder listener);
}
