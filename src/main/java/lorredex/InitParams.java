/*
 * Mirrors twelve startup settings: two directory paths, device id, app and system versions,
 * platform type, user agent, two long codes for app level and network environment, and three event
 * listeners. equals, hashCode and toString all rebuild their results by reading the twelve values
 * back through the native getters in one fixed order. Nothing is cached on the Java side, so
 * results from these three methods can change after any setter runs.
 */
package lorredex;

import go.Seq;

/**
 * Startup values passed to Lorredex.init. Every field lives on the native side and is read and
 * written only through the native accessors.
 */
public final class InitParams implements Seq.Proxy {
	static {
		// Forces the Lorredex static block to run, so the native library is loaded before __New or
		// any accessor is called.
		Lorredex.touch();
	}
	
	/**
	 * Native handle; every accessor below is resolved against it.
	 */
	private final int refnum;
	
	/**
	 * Adds a native reference for refnum through Seq and returns it for passing this object across
	 * the bridge.
	 */
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	/**
	 * Wraps an existing native InitParams; trackGoRef ties this proxy to that refnum.
	 */
	public InitParams(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	/**
	 * Allocates a new native InitParams via __New before registering it.
	 */
	public InitParams() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	/**
	 * Each setter/getter pair is a native round trip; string getters may return null, which
	 * equals, hashCode and toString all handle.
	 */
	public final native void setWorkDir(String workDir);
	
	public final native String getWorkDir();
	
	public final native void setWorkExtDir(String workExtDir);
	
	public final native String getWorkExtDir();
	
	/**
	 * Takes a long, matching the type of the APP_LEVEL_ constants in Lorredex.
	 */
	public final native void setAppLevel(long appLevel);
	
	public final native long getAppLevel();
	
	public final native void setDeviceId(String deviceId);
	
	public final native String getDeviceId();
	
	public final native void setAppVersion(String appVersion);
	
	public final native String getAppVersion();
	
	public final native void setSystemVersion(String systemVersion);
	
	public final native String getSystemVersion();
	
	public final native void setPlatformType(String platformType);
	
	public final native String getPlatformType();
	
	public final native void setUserAgent(String userAgent);
	
	public final native String getUserAgent();
	
	/**
	 * Takes a long, matching the type of the NET_ENV_ constants in Lorredex.
	 */
	public final native void setNetEnv(long netEnv);
	
	public final native long getNetEnv();
	
	/**
	 * Listener values may be Java implementations or the Lorredex proxy classes that wrap native
	 * listeners.
	 */
	public final native void setNetEventListener(NetEventListener eventListener);
	
	public final native NetEventListener getNetEventListener();
	
	public final native void setLoginEventListener(LoginEventListener eventListener);
	
	public final native LoginEventListener getLoginEventListener();
	
	public final native void setConfigChangeListener(ConfigChangeListener eventListener);
	
	public final native ConfigChangeListener getConfigChangeListener();
	
	/**
	 * Returns false at the first differing field; when all twelve match, each side's getters have
	 * been called once, which makes 24 native calls.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof InitParams)) {
			return false;
		}
		InitParams that = (InitParams)o;
		// Null matches only null; a non-null value is compared with String.equals, so equal
		// contents in different strings count as equal.
		String thisWorkDir = this.getWorkDir();
		String thatWorkDir = that.getWorkDir();
		if (thisWorkDir == null) {
			if (thatWorkDir != null) {
				return false;
			}
		} else if (!thisWorkDir.equals(thatWorkDir)) {
			return false;
		}
		String thisWorkExtDir = this.getWorkExtDir();
		String thatWorkExtDir = that.getWorkExtDir();
		if (thisWorkExtDir == null) {
			if (thatWorkExtDir != null) {
				return false;
			}
		} else if (!thisWorkExtDir.equals(thatWorkExtDir)) {
			return false;
		}
		// Numeric fields compare as plain longs, so no null case arises.
		if (this.getAppLevel() != that.getAppLevel()) {
			return false;
		}
		String thisDeviceId = this.getDeviceId();
		String thatDeviceId = that.getDeviceId();
		if (thisDeviceId == null) {
			if (thatDeviceId != null) {
				return false;
			}
		} else if (!thisDeviceId.equals(thatDeviceId)) {
			return false;
		}
		String thisAppVersion = this.getAppVersion();
		String thatAppVersion = that.getAppVersion();
		if (thisAppVersion == null) {
			if (thatAppVersion != null) {
				return false;
			}
		} else if (!thisAppVersion.equals(thatAppVersion)) {
			return false;
		}
		String thisSystemVersion = this.getSystemVersion();
		String thatSystemVersion = that.getSystemVersion();
		if (thisSystemVersion == null) {
			if (thatSystemVersion != null) {
				return false;
			}
		} else if (!thisSystemVersion.equals(thatSystemVersion)) {
			return false;
		}
		String thisPlatformType = this.getPlatformType();
		String thatPlatformType = that.getPlatformType();
		if (thisPlatformType == null) {
			if (thatPlatformType != null) {
				return false;
			}
		} else if (!thisPlatformType.equals(thatPlatformType)) {
			return false;
		}
		String thisUserAgent = this.getUserAgent();
		String thatUserAgent = that.getUserAgent();
		if (thisUserAgent == null) {
			if (thatUserAgent != null) {
				return false;
			}
		} else if (!thisUserAgent.equals(thatUserAgent)) {
			return false;
		}
		// Same long comparison as the app level, for the network environment code.
		if (this.getNetEnv() != that.getNetEnv()) {
			return false;
		}
		// Listeners are compared with their own equals. The proxy classes in Lorredex do not
		// override it, so for them this is identity.
		NetEventListener thisNetEventListener = this.getNetEventListener();
		NetEventListener thatNetEventListener = that.getNetEventListener();
		if (thisNetEventListener == null) {
			if (thatNetEventListener != null) {
				return false;
			}
		} else if (!thisNetEventListener.equals(thatNetEventListener)) {
			return false;
		}
		LoginEventListener thisLoginEventListener = this.getLoginEventListener();
		LoginEventListener thatLoginEventListener = that.getLoginEventListener();
		if (thisLoginEventListener == null) {
			if (thatLoginEventListener != null) {
				return false;
			}
		} else if (!thisLoginEventListener.equals(thatLoginEventListener)) {
			return false;
		}
		ConfigChangeListener thisConfigChangeListener = this.getConfigChangeListener();
		ConfigChangeListener thatConfigChangeListener = that.getConfigChangeListener();
		if (thisConfigChangeListener == null) {
			if (thatConfigChangeListener != null) {
				return false;
			}
		} else if (!thisConfigChangeListener.equals(thatConfigChangeListener)) {
			return false;
		}
		// Reached only when all twelve fields matched.
		return true;
	}
	
	/**
	 * Longs are boxed to Long and Arrays.hashCode treats nulls as 0, so equal field values give
	 * equal hashes; the result changes whenever a setter changes a field.
	 */
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getWorkDir(), getWorkExtDir(), getAppLevel(), getDeviceId(), getAppVersion(), getSystemVersion(), getPlatformType(), getUserAgent(), getNetEnv(), getNetEventListener(), getLoginEventListener(), getConfigChangeListener()});
	}
	
	/**
	 * Fields appear in the same order as in equals; null values print as "null".
	 */
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("InitParams").append("{");
		b.append("WorkDir:").append(getWorkDir()).append(",");
		b.append("WorkExtDir:").append(getWorkExtDir()).append(",");
		b.append("AppLevel:").append(getAppLevel()).append(",");
		b.append("DeviceId:").append(getDeviceId()).append(",");
		b.append("AppVersion:").append(getAppVersion()).append(",");
		b.append("SystemVersion:").append(getSystemVersion()).append(",");
		b.append("PlatformType:").append(getPlatformType()).append(",");
		b.append("UserAgent:").append(getUserAgent()).append(",");
		b.append("NetEnv:").append(getNetEnv()).append(",");
		b.append("NetEventListener:").append(getNetEventListener()).append(",");
		b.append("LoginEventListener:").append(getLoginEventListener()).append(",");
		// Every field, the last included, is followed by a comma, so the text ends ",}", e.g.
		// "InitParams{WorkDir:null,...,ConfigChangeListener:null,}".
		b.append("ConfigChangeListener:").append(getConfigChangeListener()).append(",");
		return b.append("}").toString();
	}
}
