package app.network;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import java.util.concurrent.ConcurrentHashMap;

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

    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            Session config = IconResolver.getEntryPoint(Utils.getApp(), ConfigProvider.class).getConfig();
            String userAgent = config.getLabel();
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("User-Agent", userAgent).build()))
                    .addInterceptor(config.getSettings());
            config.setListener(builder);
            client = builder.build();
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
            client.dispatcher().cancelAll();
            client.connectionPool().evictAll();
        }
        client = null;
        retrofit = null;
    }
}
