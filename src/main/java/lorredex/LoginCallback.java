/*
 * Callback with one no-argument method, onLoginComplete, returning nothing.
 */
package lorredex;

public interface LoginCallback {
	void onLoginComplete();
}
