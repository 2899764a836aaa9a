// Stands in for Crashlytics' report-with-session-id type as the shrinker left it.
package z9;

public class y_2 {
    public final String sessionId;

    public y_2(String sessionId) {
        this.sessionId = sessionId;
    }

    public String b() {
        return sessionId;
    }
}
