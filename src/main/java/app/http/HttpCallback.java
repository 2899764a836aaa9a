package app.http;

// Marks a callback of an HTTP call.
public interface HttpCallback {
}
