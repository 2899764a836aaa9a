// Stands in for a Facebook SDK internal class (why app events are flushed).
package g4;

public enum r_2 {
    EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT
}
