// Stands in for one of ML Kit's internal lite proto messages (an SDK-internal name); v() gives its default instance.
package app.transport;

public final class w9_2 {
    private static final w9_2 DEFAULT_INSTANCE = new w9_2();

    private w9_2() {
    }

    public static w9_2 v() {
        return DEFAULT_INSTANCE;
    }
}
