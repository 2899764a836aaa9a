package features;

// The app's AAM rules from its settings, and whether they were loaded.
public final class FeatureState {
    public static String config;
    public static boolean enabled;

    private FeatureState() {
    }
}
