package integrity;

// Whether the integrity check of app event parameters is on.
public final class IntegrityDetector {
    public static final IntegrityDetector INSTANCE = new IntegrityDetector();

    public static volatile boolean enabled;

    private IntegrityDetector() {
    }
}
