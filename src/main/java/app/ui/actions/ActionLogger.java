package app.ui.actions;

// The Facebook SDK's debug logger; the callbacks only touch its companion.
public final class ActionLogger {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    private ActionLogger() {
    }
}
