/*
 * Proxy for a native list of strings addressed by long indexes. Reading, replacing, removing and
 * appending all run in native code, and length reports the current size. equals and hashCode
 * ignore the contents, so two lists holding different strings still compare equal.
 */
package lorredex;

import go.Seq;

public final class StringList implements Seq.Proxy {
    static { Lorredex.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    public StringList(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public StringList() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof StringList)) {
            return false;
        }
        StringList that = (StringList)o;
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("StringList").append("{");
        return b.append("}").toString();
    }

    /**
     * Both the size and the indexes are 64-bit longs.
     */
    public native long length();

    public native String get(long index);

    public native void remove(long index);

    public native void push(String value);

    public native void set(long index, String value);

}
