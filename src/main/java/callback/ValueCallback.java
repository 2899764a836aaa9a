/*
 * Receiver of a single value of type T, returning nothing.
 */
package callback;

public interface ValueCallback<T> {
    void accept(T value);
}
