/*
 * Declares the module-install feature at version 7 and a one-element array that lists only that
 * feature.
 */
package ipc;

import com.google.android.gms.common.Feature;

public final class ModuleInstallFeatures {
    public static final Feature MODULE_INSTALL = new Feature("moduleinstall", 7L);
    public static final Feature[] FEATURES;

    static {
        FEATURES = new Feature[]{MODULE_INSTALL};
    }
}
