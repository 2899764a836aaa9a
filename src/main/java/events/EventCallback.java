package events;

// Marks a callback of the event pipeline.
public interface EventCallback {
}
