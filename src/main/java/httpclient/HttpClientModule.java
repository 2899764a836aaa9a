package httpclient;

/**
 * Module slot of the application component for the HTTP client; the client itself is built by
 * ApiServiceProvider.
 */
public final class HttpClientModule {
}
