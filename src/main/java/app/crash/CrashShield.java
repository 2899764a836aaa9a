package app.crash;

// Whether crash-shield reports are collected and sent (set once the CrashShield feature is on).
public final class CrashShield {
    public static volatile boolean enabled;

    private CrashShield() {
    }
}
