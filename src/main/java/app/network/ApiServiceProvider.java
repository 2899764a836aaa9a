/*
 * Lazily builds one OkHttp client and one Retrofit instance from the Session reached through the
 * app's entry point, then creates and caches a service proxy per interface type. retrofit() is
 * synchronized and builds at most once until shutdown() clears the client, the Retrofit instance
 * and the cached services. After that, the next getService call builds them again from the current
 * Session. The first interceptor shares the proxied flag while it watches the debug proxy switch.
 */
package app.network;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import env.EnvConfig;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import service.locator.ServiceLocator;
import service.locator.Session;
import v7.IconResolver;

/**
 * Builds the Retrofit services from the component's Session: its base URL, header interceptor,
 * user agent and client settings. One client and one instance per service type are shared.
 */
public final class ApiServiceProvider extends ServiceLocator {

    public interface ConfigProvider {
        Session getConfig();
    }

    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();
    private volatile OkHttpClient client;
    private volatile Retrofit retrofit;
    /**
     * Last value of EnvConfig.useNetworkProxy seen by the interceptor; it starts false, so the
     * first request made with the switch on evicts the pool.
     */
    private volatile boolean proxied;

    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            Session config = IconResolver.getEntryPoint(Utils.getApp(), ConfigProvider.class).getConfig();
            String userAgent = config.getLabel();
            // Interceptors run in the order added: the User-Agent one runs first, and the
            // Session's own interceptor then sees the rewritten request.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // A switch of the debug proxy drops pooled connections, so the next request takes the new route.
                        if (proxied != EnvConfig.useNetworkProxy) {
                            proxied = EnvConfig.useNetworkProxy;
                            client.connectionPool().evictAll();
                        }
                        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
                    })
                    .addInterceptor(config.getSettings())
                    .proxySelector(new ProxySelector() {
                        // The debug page's proxy switch: off takes no proxy, on the system's.
                        @Override
                        public List<Proxy> select(URI uri) {
                            return EnvConfig.useNetworkProxy ? ProxySelector.getDefault().select(uri) : Collections.singletonList(Proxy.NO_PROXY);
                        }

                        @Override
                        public void connectFailed(URI uri, SocketAddress address, IOException e) {
                        }
                    });
            // The Session gets the builder before build(), so whatever it sets on it becomes part
            // of the client.
            config.setListener(builder);
            client = builder.build();
            // Callbacks of enqueued calls are posted to the main thread's handler, and Rx calls
            // are subscribed on the io scheduler.
            retrofit = new Retrofit.Builder()
                    .baseUrl(config.getTag())
                    .client(client)
                    .callbackExecutor(ThreadUtils.getMainHandler()::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
        }
        return retrofit;
    }

    @Override
    public <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            service = retrofit().create(type);
            // Two threads can both create a proxy; putIfAbsent keeps the first one stored and
            // drops the other, so callers share one instance.
            Object previous = services.putIfAbsent(type, service);
            if (previous != null) {
                service = previous;
            }
        }
        return type.cast(service);
    }

    @Override
    public synchronized void shutdown() {
        services.clear();
        if (client != null) {
            // Cancels queued and running calls and closes idle pooled connections before the
            // references are dropped.
            client.dispatcher().cancelAll();
            client.connectionPool().evictAll();
        }
        client = null;
        retrofit = null;
    }
}
