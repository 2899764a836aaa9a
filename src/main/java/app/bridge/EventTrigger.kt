package app.bridge

/**
 * The trigger of the codeless session (SessionTracker.eventBus); Listener is what it notifies.
 */
class EventTrigger {
    interface Listener
}
