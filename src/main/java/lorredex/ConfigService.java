/*
 * Java handle for a configuration object held natively: the class stores only an integer
 * reference, and each data method is a native call on it. Those methods load data synchronously or
 * with a listener, read typed values with a caller-supplied fallback, and return the bucket id.
 */
package lorredex;

import go.Seq;

public final class ConfigService implements Seq.Proxy {
	static {
		// Touching Lorredex runs its static block, which loads the native library before any
		// native method here is called.
		Lorredex.touch();
	}
	
	/**
	 * Native-side handle for this proxy; equals and hashCode never look at it.
	 */
	private final int refnum;
	
	/**
	 * Adds a native reference for refnum through Seq and returns it, so the bridge can pass this
	 * proxy across.
	 */
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	/**
	 * Wraps an object that already exists natively; trackGoRef registers this proxy with Seq under
	 * that refnum.
	 */
	public ConfigService(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	/**
	 * Creates a fresh native object through __New and then wraps it like the refnum constructor.
	 */
	public ConfigService() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public native void loadDataAsync(ConfigChangeListener eventListener);
	
	public native void loadData();
	
	public native void setConfigChangeListener(ConfigChangeListener eventListener);
	
	public native boolean getBoolean(String key, boolean defaultValue);
	
	public native long getInt(String key, long defaultValue);
	
	public native String getString(String key, String defaultValue);
	
	public native String getBucketId();
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof ConfigService)) {
			return false;
		}
		ConfigService that = (ConfigService)o;
		return true;
	}
	
	@Override public int hashCode() {
		// Hashes an empty array, so every instance has the same constant hash code.
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("ConfigService").append("{");
		return b.append("}").toString();
	}
}
