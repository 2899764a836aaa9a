/*
 * Callback with one no-argument notification, onConfigChange, returning nothing.
 */
package lorredex;

public interface ConfigChangeListener {
	void onConfigChange();
}
