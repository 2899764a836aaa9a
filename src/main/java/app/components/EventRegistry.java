package app.components;

import app.callback.FeedsCallbackTask;
import app.eventbus.EventBus;

// The subscriber events go to when no other is registered.
public final class EventRegistry {
    @SuppressWarnings("unchecked")
    public static final EventBus.EventSubscriber<Object> DEFAULT_SUBSCRIBER = FeedsCallbackTask.TASK_0;

    private EventRegistry() {
    }
}
