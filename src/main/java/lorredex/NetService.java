/*
 * Proxy for a native object that holds no fields readable from Java. Its one operation passes a
 * NetEventListener into native code.
 */
package lorredex;

import go.Seq;

public final class NetService implements Seq.Proxy {
    static { Lorredex.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    public NetService(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public NetService() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    /**
     * No fields are compared, so any two NetService instances are equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof NetService)) {
            return false;
        }
        NetService that = (NetService)o;
        return true;
    }

    @Override public int hashCode() {
        // An empty array hashes to 1, which agrees with equals for every instance.
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NetService").append("{");
        return b.append("}").toString();
    }

    public native void setNetEventListener(NetEventListener listener);

}
