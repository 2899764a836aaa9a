package app.resources;

import java.util.concurrent.atomic.AtomicInteger;

import service.locator.Session;
import environment.EnvConfig;
import app.callback.FeedsCallbackTask;
import tracking.RequestCounter;
import yh.u_2;
import yh.y_2;

public class ApiConfig implements Session {
    public ApiConfig(AppModule app) {
    }

    @Override 
    public String getTag() {
        StringBuilder url = new StringBuilder("https://");
        url.append(EnvConfig.isDaily() ? "daily-api.store.example" : "api.store.example");
        url.append("/");
        return url.toString();
    }

    @Override 
    public u_2 getSettings() {
        return HeaderInterceptor.INSTANCE;
    }

    @Override 
    public void setListener(y_2.b_2 builder) {
        AtomicInteger counter = RequestCounter.counter;
        builder.g = FeedsCallbackTask.TASK_9;
    }

    @Override 
    public String getLabel() {
        // Same literal as StoreConfig.getUserAgent.
        return "ShopApp/1.6.73";
    }
}
