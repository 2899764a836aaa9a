/*
 * Adds onLogin and onLogout to the inherited onUserInfoUpdate notification.
 */
package lorredex;

public interface LoginEventListener extends UserInfoUpdateCallback {
	void onLogin();
	
	void onLogout();
	
	@Override
	void onUserInfoUpdate();
}
