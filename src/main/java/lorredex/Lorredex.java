/*
 * Package entry point: on first use of the class it loads the native library and initializes the
 * native package, then offers only static native calls. init consumes an InitParams, paired global
 * getters and setters hold values such as work directories, versions, platform, host, user agent
 * and app level, and factory methods return service proxies for config, log, network, storage,
 * login and offline packages. Each nested proxy class wraps a native object implementing one of
 * this package's callback interfaces, so native listeners can be stored and called as ordinary
 * Java objects.
 */
package lorredex;

import go.Seq;

public abstract class Lorredex {
	static {
		Seq.touch(); // for loading the native library
		// _init is native, so it has to follow Seq.touch; the other way round would call into a
		// library that is not loaded yet.
		_init();
	}
	
	private Lorredex() {} // uninstantiable
	
	// touch is called from other bound packages to initialize this package
	public static void touch() {}
	
	private static native void _init();
	
	/**
	 * Long codes for the app level, the same type taken by setAPP_LEVEL and
	 * InitParams.setAppLevel: release 0, RC 1, debug 2.
	 */
	public static final long APP_LEVEL_DEBUG = 2L;
	
	public static final long APP_LEVEL_RC = 1L;
	
	public static final long APP_LEVEL_RELEASE = 0L;
	
	/**
	 * Key strings whose names pair them with the offline package's enable flag and version.
	 */
	public static final String CONFIG_KEY_OFFLINE_PACKAGE_ENABLE = "offlinePackage.enable";
	
	public static final String CONFIG_KEY_OFFLINE_PACKAGE_VERSION = "offlinePackage.version";
	
	/**
	 * Network environment codes, typed as long like the argument of setNetEnv: online 0, daily 1.
	 */
	public static final long NET_ENV_DAILY = 1L;
	
	public static final long NET_ENV_ONLINE = 0L;
	
	/**
	 * Format string with one %d placeholder, e.g. String.format(OFFLINE_PACKAGE_OSS_URL, 3) yields
	 * a URL ending in 3.zip.
	 */
	public static final String OFFLINE_PACKAGE_OSS_URL = "https://static.example/offlinepackage/%d.zip";
	
	public static final String OFFLINE_PACKAGE_PATH = "offline_package";
	
	/**
	 * The unzip directory and both zip paths are relative and nested under OFFLINE_PACKAGE_PATH;
	 * the .tmp file sits beside package.zip.
	 */
	public static final String OFFLINE_PACKAGE_UNZIP = "offline_package/unzip";
	
	public static final String OFFLINE_PACKAGE_ZIP = "offline_package/package.zip";
	
	public static final String OFFLINE_PACKAGE_ZIP_TEMP = "offline_package/package.zip.tmp";
	
	public static final String SP_KEY_CONFIG = "user_config";
	
	public static final String SP_KEY_INFO = "user_info";
	
	public static final String SP_KEY_OFFLINE_PACKAGE_VERSION = "offline_package_version";
	
	public static final String SP_KEY_TOKEN = "user_token";
	
	public static final String SP_KEY_UID = "user_id";
	
	/**
	 * Takes all startup values in one object; several of the same fields also have separate static
	 * setters below.
	 */
	public static native void init(InitParams initParams);
	
	public static native ConfigService config();
	
	public static native String getAPP_VERSION();
	
	public static native String getDEVICE_ID();
	
	public static native void setAPP_VERSION(String appVersion);
	
	public static native void setDEVICE_ID(String deviceId);
	
	public static native void setPLATFORM(String platform);
	
	public static native void setWORK_DIR(String workDir);
	
	public static native void setWORK_EXT_DIR(String workExtDir);
	
	public static native String getPLATFORM();
	
	public static native String getWORK_DIR();
	
	public static native String getWORK_EXT_DIR();
	
	public static native void setNET_HOST(String netHost);
	
	public static native String getNET_HOST();
	
	public static native LogService log();
	
	public static native NetService net();
	
	/**
	 * Returns the same NetService type as net(), through a separate native accessor.
	 */
	public static native NetService graphqlClient();
	
	public static native void setNetEnv(long env);
	
	public static native SpService sp();
	
	public static native void setAPP_LEVEL(long appLevel);
	
	public static native long getAPP_LEVEL();
	
	public static native boolean isDebug();
	
	public static native boolean isRelease();
	
	public static native void setSYSTEM_VERSION(String systemVersion);
	
	public static native void setUSER_AGENT(String userAgent);
	
	public static native String getSYSTEM_VERSION();
	
	public static native String getUSER_AGENT();
	
	public static native LoginService login();
	
	public static native OfflinePackageService offlinePackage();
	
	public static native String getValidExtDir();
	
	public static native String getValidExtDirPath(String dir);
	
	/**
	 * Wraps a native UserInfoUpdateCallback; onUserInfoUpdate is forwarded to that object through
	 * its refnum.
	 */
	public static final class proxyUserInfoUpdateCallback implements Seq.Proxy, UserInfoUpdateCallback {
		private final int refnum;
		
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		/**
		 * Only a refnum constructor exists, so this and the other proxies below only wrap objects
		 * that already exist natively.
		 */
		public proxyUserInfoUpdateCallback(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
		
		@Override
		public native void onUserInfoUpdate();
		
	}
	
	/**
	 * Wraps a native NetEventListener, forwarding onKickout and onLogout.
	 */
	public static final class proxyNetEventListener implements Seq.Proxy, NetEventListener {
		private final int refnum;
		
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		public proxyNetEventListener(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
		
		@Override
		public native void onKickout();
		
		@Override
		public native void onLogout();
		
	}
	
	/**
	 * Wraps a native LoginEventListener; all three notifications, including the inherited
	 * onUserInfoUpdate, are native.
	 */
	public static final class proxyLoginEventListener implements Seq.Proxy, LoginEventListener {
		private final int refnum;
		
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		public proxyLoginEventListener(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
		
		@Override
		public native void onLogin();
		
		@Override
		public native void onLogout();
		
		@Override
		public native void onUserInfoUpdate();
		
	}
	
	/**
	 * Wraps a native LoginCallback so it can be handed to LoginService.loginAsync.
	 */
	public static final class proxyLoginCallback implements Seq.Proxy, LoginCallback {
		private final int refnum;
		
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		public proxyLoginCallback(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
		
		@Override
		public native void onLoginComplete();
		
	}
	
	/**
	 * Wraps a native ConfigChangeListener, as returned by InitParams.getConfigChangeListener when
	 * the listener came from native code.
	 */
	public static final class proxyConfigChangeListener implements Seq.Proxy, ConfigChangeListener {
		private final int refnum;
		
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		public proxyConfigChangeListener(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
		
		@Override
		public native void onConfigChange();
		
	}
	
}
