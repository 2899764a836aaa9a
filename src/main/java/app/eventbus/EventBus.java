/*
 * Only holds EventSubscriber. onEvent receives the untyped Event, so subscribers read its type and
 * payload themselves.
 */
package app.eventbus;

public final class EventBus {
    private EventBus() {
    }

    public interface EventSubscriber<T> {
        void onEvent(Event event);
    }
}
