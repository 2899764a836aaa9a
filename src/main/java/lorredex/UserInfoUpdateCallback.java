/*
 * Callback with one notification that takes no arguments and returns nothing.
 */
package lorredex;

public interface UserInfoUpdateCallback {
    public void onUserInfoUpdate();
}
