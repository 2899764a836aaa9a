package entrypoint;

/**
 * App-wide values of the application component.
 */
public interface SingletonEntryPoint {
    String getUserAgent();
}
