/*
 * Wraps a native byte-array field, Data, and two native methods that take or return byte arrays
 * for JSON. equals and hashCode go by the content of the bytes through Arrays. toString appends
 * the array object itself.
 */
package lorredex;

import go.Seq;

public final class RawJson implements Seq.Proxy {
    static { Lorredex.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    public RawJson(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public RawJson() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public native void unmarshalJSON(byte[] data);

    public native byte[] marshalJSON();

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RawJson)) {
            return false;
        }
        RawJson that = (RawJson)o;
        byte[] var_data = this.getData();
        byte[] var_that_data = that.getData();
        // A null Data matches only a null Data; otherwise Arrays.equals compares the length and
        // every byte.
        if (var_data == null) {
            if (var_that_data != null)
                return false;
        } else if (!java.util.Arrays.equals(var_data, var_that_data)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Hashes by content; Arrays.hashCode returns 0 for a null array.
        return java.util.Arrays.hashCode(this.getData());
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RawJson").append("{");
        b.append("Data:").append(this.getData()).append(",");
        return b.append("}").toString();
    }

    public final native byte[] getData();
    public final native void setData(byte[] v);
}
