/*
 * Proxy for a native object whose only operations fill it from JSON bytes and turn it back into
 * JSON bytes. From Java, its contents can be seen only through marshalJSON.
 */
package lorredex;

import go.Seq;

public final class StringMap implements Seq.Proxy {
    static { Lorredex.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    public StringMap(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public StringMap() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    /**
     * No contents are compared, so maps with different entries still test equal and hash to 1.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof StringMap)) {
            return false;
        }
        StringMap that = (StringMap)o;
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("StringMap").append("{");
        return b.append("}").toString();
    }

    public native void unmarshalJSON(byte[] data);

    public native byte[] marshalJSON();

}
