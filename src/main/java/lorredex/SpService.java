/*
 * Proxy for a native store keyed by strings. It has typed getters and setters for long, String and
 * boolean values in two parallel sets, one plain and one whose names carry User. The long and
 * boolean getters take a default value, while the string getters take only the key. No fields are
 * held on the Java side, so equals treats every instance as equal.
 */
package lorredex;

import go.Seq;

public final class SpService implements Seq.Proxy {
    static { Lorredex.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    public SpService(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SpService() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SpService)) {
            return false;
        }
        SpService that = (SpService)o;
        return true;
    }

    /**
     * An empty array hashes to 1 for every instance.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SpService").append("{");
        return b.append("}").toString();
    }

    public native long getInt(String key, long defaultValue);

    public native String getString(String key);

    public native boolean getBoolean(String key, boolean defaultValue);

    public native void setInt(String key, long value);

    public native void setString(String key, String value);

    public native void setBoolean(String key, boolean value);

    /**
     * Same signatures as the plain accessors above; which storage they reach is decided in native
     * code.
     */
    public native long getUserInt(String key, long defaultValue);

    public native String getUserString(String key);

    public native boolean getUserBoolean(String key, boolean defaultValue);

    public native void setUserInt(String key, long value);

    public native void setUserString(String key, String value);

    public native void setUserBoolean(String key, boolean value);

}
