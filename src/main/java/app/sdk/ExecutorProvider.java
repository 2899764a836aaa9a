package app.sdk;

/** The shared settings a BarcodeLogger is created with. */
public interface ExecutorProvider {
}
