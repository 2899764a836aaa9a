/*
 * Derives a String from a context object through its single method, extract.
 */
package callbacks;

public interface ValueCallback {
    String extract(Object context);
}
