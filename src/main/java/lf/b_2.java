/*
 * The default get builds a new StoreConfig from fresh modules on every call; lf.a_2 calls it once
 * and keeps the result.
 */
package lf;

import app.resources.AppModule;
import app.resources.ExtraModule;
import app.resources.StoreConfig;
import httpclient.HttpClientModule;
import settings.SettingsModule;

/**
 * Builds the application component.
 */
public interface b_2 {
    default Object get() {
        return new StoreConfig(new AppModule(), new SettingsModule(), new HttpClientModule(), new ExtraModule());
    }
}
