/*
 * Supplies the network session settings. It picks the API base URL, either a local override or one
 * of two HTTPS hosts chosen by the daily flag. It also provides the shared HeaderInterceptor, the
 * fixed label string and the event listener factory for an OkHttpClient builder. The AppModule
 * passed to the constructor is not kept.
 */
package app.resources;

import java.util.concurrent.atomic.AtomicInteger;

import service.locator.Session;
import env.EnvConfig;
import app.callback.FeedsCallbackTask;
import tracking.RequestCounter;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class ApiConfig implements Session {
    public ApiConfig(AppModule app) {
    }

    @Override 
    public String getTag() {
        // A local base URL, when set, takes precedence over both hosts and gets the same trailing
        // slash they do.
        String localUrl = EnvConfig.localBaseUrl();
        if (localUrl != null) return localUrl + "/";
        StringBuilder url = new StringBuilder("https://");
        url.append(EnvConfig.isDaily() ? "daily-api.store.example" : "api.store.example");
        url.append("/");
        return url.toString();
    }

    @Override 
    public Interceptor getSettings() {
        return HeaderInterceptor.INSTANCE;
    }

    @Override 
    public void setListener(OkHttpClient.Builder builder) {
        AtomicInteger counter = RequestCounter.counter;
        // Registers FeedsCallbackTask.TASK_9 as the event listener factory, so every client built
        // from this builder reports its call events through it.
        builder.eventListenerFactory(FeedsCallbackTask.TASK_9);
    }

    @Override 
    public String getLabel() {
        return "ShopApp/1.6.73";
    }
}
