/*
 * Java handle for a native logging object: four native methods, one per severity, each taking a
 * message and a level string. Instances wrap a refnum, either given or created by __New.
 */
package lorredex;

import go.Seq;

public final class LogService implements Seq.Proxy {
	static {
		// Loads the native library through the Lorredex static block before any native call here.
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
	
	public LogService(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public LogService() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public native void info(String msg, String level);
	
	public native void error(String msg, String level);
	
	public native void debug(String msg, String level);
	
	public native void warn(String msg, String level);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof LogService)) {
			return false;
		}
		LogService that = (LogService)o;
		return true;
	}
	
	@Override public int hashCode() {
		// Empty array, so all instances share one constant hash code.
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("LogService").append("{");
		return b.append("}").toString();
	}
}
