/*
 * Maps each FeatureFlag to the FeatureManager.Feature of the same name and forwards checks to
 * FeatureManager. FlagListener extends FeatureManager.Callback, so a listener passes straight
 * through.
 */
package app.ui.actions;

import com.facebook.internal.FeatureManager;

// The Facebook SDK's feature switches (FeatureManager) under the names the callbacks use.
public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    public interface FlagListener extends FeatureManager.Callback {
    }

    public enum FeatureFlag {
        CrashReport, CrashShield, ThreadCheck, ErrorReport, AnrReport, AAM, RestrictiveDataFiltering,
        EventDeactivation, IntelligentIntegrity;

        FeatureManager.Feature feature() {
            // valueOf matches by constant name, so a FeatureFlag without an identically named
            // Feature throws IllegalArgumentException on first use.
            return FeatureManager.Feature.valueOf(name());
        }
    }

    private FeatureFlags() {
    }

    public static void checkFeature(FeatureFlag flag, FlagListener listener) {
        FeatureManager.checkFeature(flag.feature(), listener);
    }

    public static boolean isEnabled(FeatureFlag flag) {
        return FeatureManager.isEnabled(flag.feature());
    }
}
