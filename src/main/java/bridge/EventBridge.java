package bridge;

import app.tallara.SlsLogger;

/**
 * Page events from native views ("/pages/<page>#<element>", an action such as "clk", a JSON
 * argument string), recorded through the shared SlsLogger.
 */
public final class EventBridge {

    private static final EventBridge INSTANCE = new EventBridge();

    private EventBridge() {
    }

    public static EventBridge getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String page, String action, String args) {
        SlsLogger.getInstance().sendEvent("page_event", null, null, "page=" + page.trim(), "action=" + action, "args=" + args);
    }
}
