/*
 * Application base class that holds the component in componentHolder, hands it out through a(),
 * and lets it initialise the app at startup.
 */
package app.resources;

import android.app.Application;

import com.renlaro.android.hhostore.HHOStoreApplication;

public abstract class BaseApplication extends Application implements mf.b_2<Object> {
    public final lf.a_2 componentHolder = new lf.a_2(new lf.b_2() {});

    @Override
    public final Object a() {
        Object component = this.componentHolder.a();
        return component;
    }

    @Override
    public void onCreate() {
        ((AppInitializer) this.componentHolder.a()).init((HHOStoreApplication) this);
        // init runs before super.onCreate(), so the component's setup is done before Application's
        // own onCreate runs.
        super.onCreate();
    }
}
