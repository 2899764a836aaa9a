/*
 * Callback with two notifications that take no arguments and return nothing.
 */
package lorredex;

public interface NetEventListener {
    public void onKickout();

    public void onLogout();
}
