package integrity;

// Turns the integrity check on; run off the main thread once the feature is enabled.
public final class IntegrityCheck implements Runnable {
    public static final IntegrityCheck DEFAULT = new IntegrityCheck();

    @Override
    public void run() {
        IntegrityDetector.enabled = true;
    }
}
