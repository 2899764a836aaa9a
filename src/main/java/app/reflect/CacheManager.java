package app.reflect;

import com.facebook.appevents.iap.InAppPurchaseManager;

import java.util.concurrent.atomic.AtomicBoolean;

// Automatic logging of in-app purchases (the Facebook SDK finds the billing library by reflection).
public final class CacheManager {
    public static final CacheManager INSTANCE = new CacheManager();
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    private CacheManager() {
    }

    public static void refresh() {
        if (enabled.get()) {
            InAppPurchaseManager.enableAutoLogging();
        }
    }
}
