package start;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.renlaro.android.hhostore.HHOStoreApplication;

import org.robolectric.Robolectric;

/**
 * The host's part of the start that Robolectric leaves out: Android creates the manifest's content
 * providers (here FacebookInitProvider) before Application.onCreate.
 */
public class HostApplication extends HHOStoreApplication {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
