// Stands in for Firebase Remote Config's fetch handler (firebase-config is not served here): no backend, so a fetch fails.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Date;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    public final Executor c;
    public final FetchedConfigs e = new FetchedConfigs();

    public ConfigFetchHandler(Executor executor) {
        this.c = executor;
    }

    public FetchResponse a(String installationId, String installationToken, Date fetchTime) throws FirebaseRemoteConfigException {
        throw new FirebaseRemoteConfigClientException("Remote Config has no backend here", null);
    }

    // The fetched configs kept by the handler.
    public static class FetchedConfigs {
        public volatile Object configs;

        public Task<Object> c(Object configs) {
            this.configs = configs;
            return Tasks.forResult(configs);
        }
    }

    public static class FetchResponse {
        public final int a;
        public final Object b;

        public FetchResponse(int status, Object configs) {
            this.a = status;
            this.b = configs;
        }
    }
}
