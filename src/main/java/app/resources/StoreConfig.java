/*
 * Application component that wires the app's services together. ApiServiceProvider and
 * DefaultActivityNavigator are each built lazily, once, behind their own holder field. Each call
 * to getConfig makes a fresh ApiConfig, and createModules gives a single DeepLinkRouter. It also
 * names MainActivity as the launch activity and returns a fixed user-agent label. Of the
 * constructor arguments, only settings, app and httpClient are kept.
 */
package app.resources;

import android.app.Activity;

import com.renlaro.android.hhostore.HHOStoreApplication;
import com.renlaro.android.hhostore.MainActivity;

import java.util.Collections;
import java.util.Set;

import httpclient.HttpClientModule;
import navigation.ActivityNavigator;
import navigation.Navigator;
import navigator.DefaultActivityNavigator;
import service.locator.ServiceLocator;
import service.locator.Session;
import settings.SettingsModule;
import app.network.ApiServiceProvider;
import app.deeplink2.DeepLinkRouter;

public final class StoreConfig extends StoreModule {
    /**
     * Both holders start as nf.b_2 instances and are swapped for the real object on first use.
     * volatile lets threads that skip the lock see the finished object.
     */
    public volatile Object lcHolder = new nf.b_2();
    public volatile Object ncHolder = new nf.b_2();
    public final SettingsModule settings;
    public final AppModule app;
    public final HttpClientModule httpClient;

    public StoreConfig(AppModule app, SettingsModule settings, HttpClientModule httpClient, ExtraModule extra) {
        this.settings = settings;
        this.app = app;
        this.httpClient = httpClient;
    }

    @Override
    public Session getConfig() {
        // Each call builds a new ApiConfig, so callers get distinct instances.
        return new ApiConfig(app);
    }

    @Override
    public Set<Navigator> createModules() {
        return Collections.<Navigator>singleton(new DeepLinkRouter());
    }

    @Override
    public ServiceLocator create() {
        Object t = this.ncHolder;
        if (t instanceof nf.b_2) {
            // Double-checked creation: the lock is the placeholder object, and the recheck inside
            // it stops two racing threads from each building a provider.
            synchronized (t) {
                t = this.ncHolder;
                if (t instanceof nf.b_2) {
                    t = new ApiServiceProvider();
                    nf.a_2.a(this.ncHolder, t);
                    this.ncHolder = t;
                }
            }
        }
        return (ServiceLocator) t;
    }

    @Override
    public Class<? extends Activity> getLaunchActivity() {
        return MainActivity.class;
    }

    @Override
    public ActivityNavigator get() {
        Object t = this.lcHolder;
        if (t instanceof nf.b_2) {
            synchronized (t) {
                t = this.lcHolder;
                if (t instanceof nf.b_2) {
                    t = new DefaultActivityNavigator();
                    nf.a_2.a(this.lcHolder, t);
                    this.lcHolder = t;
                }
            }
        }
        return (ActivityNavigator) t;
    }

    @Override
    public String getUserAgent() {
        // Same literal as ApiConfig.getLabel; change both together.
        return "ShopApp/1.6.73";
    }

    @Override
    public void init(HHOStoreApplication app) {
    }
}
