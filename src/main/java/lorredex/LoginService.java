/*
 * Java handle for native login state: every method is a native call on the stored refnum. Logging
 * in and refreshing user info each come in a plain form and an async form that takes a callback.
 * The remaining calls set credentials, query the login flag, uid, token and UserInfo, register a
 * LoginEventListener or log out.
 */
package lorredex;

import go.Seq;

/**
 * Login state is handled natively. Instances come from Lorredex.login() or from a refnum.
 */
public final class LoginService implements Seq.Proxy {
	static {
		// Triggers the Lorredex static block so the native library is loaded first.
		Lorredex.touch();
	}
	
	private final int refnum;
	
	/**
	 * Adds a native reference for refnum and returns it for passing across the bridge.
	 */
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	public LoginService(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public LoginService() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public native void login(String token, String uid);
	
	/**
	 * The LoginCallback may be a Java implementation or a Lorredex.proxyLoginCallback wrapping a
	 * native one.
	 */
	public native void loginAsync(String token, String uid, LoginCallback loginCallback);
	
	public native void setLoginEventListener(LoginEventListener eventListener);
	
	public native boolean isLogin();
	
	public native void setLoginInfo(String token, String uid);
	
	/**
	 * Takes a UserInfoUpdateCallback; a LoginEventListener also qualifies, since it extends that
	 * interface.
	 */
	public native void updateUserInfoAsync(UserInfoUpdateCallback callback);
	
	public native void updateUserInfo();
	
	public native String getUid();
	
	public native String getToken();
	
	public native UserInfo getUserInfo();
	
	public native void logout();
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof LoginService)) {
			return false;
		}
		LoginService that = (LoginService)o;
		return true;
	}
	
	@Override public int hashCode() {
		// No state is hashed, so the hash is the same constant for every instance.
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("LoginService").append("{");
		return b.append("}").toString();
	}
}
