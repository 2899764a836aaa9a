/*
 * Callback the application component runs once to set up the concrete HHOStoreApplication.
 */
package app.resources;

import com.renlaro.android.hhostore.HHOStoreApplication;

public interface AppInitializer {
    void init(HHOStoreApplication hhoStoreApplication);
}
