package session;

// The holder of the codeless-session switch; the switch itself is SessionTracker.enabled.
public final class SessionSettings {
    public static final SessionSettings INSTANCE = new SessionSettings();

    private SessionSettings() {
    }
}
