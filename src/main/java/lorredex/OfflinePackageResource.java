/*
 * Carries three string fields stored in a native object reached by refnum, with each accessor a
 * native call. equals compares the fields in a fixed order, treats two nulls as equal and returns
 * false at the first difference. hashCode combines the same three values in the same order, and
 * toString prints them. Both constructors register the proxy with Seq.
 */
package lorredex;

import go.Seq;

public final class OfflinePackageResource implements Seq.Proxy {
    static { Lorredex.touch(); }

    private final int refnum;

    /**
     * Counts one more native reference before returning the number to the caller.
     */
    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    public OfflinePackageResource(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public OfflinePackageResource() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public final native String getFile();
    public final native void setFile(String v);

    public final native String getMine();
    public final native void setMine(String v);

    public final native String getEncoding();
    public final native void setEncoding(String v);

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof OfflinePackageResource)) {
            return false;
        }
        OfflinePackageResource that = (OfflinePackageResource)o;
        java.lang.String var_file = this.getFile();
        java.lang.String var_that_file = that.getFile();
        // A null field matches only another null; otherwise String.equals decides.
        if (var_file == null) {
            if (var_that_file != null)
                return false;
        } else if (!var_file.equals(var_that_file)) {
            return false;
        }
        java.lang.String var_mine = this.getMine();
        java.lang.String var_that_mine = that.getMine();
        if (var_mine == null) {
            if (var_that_mine != null)
                return false;
        } else if (!var_mine.equals(var_that_mine)) {
            return false;
        }
        java.lang.String var_encoding = this.getEncoding();
        java.lang.String var_that_encoding = that.getEncoding();
        if (var_encoding == null) {
            if (var_that_encoding != null)
                return false;
        } else if (!var_encoding.equals(var_that_encoding)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Uses the same fields as equals, so equal resources share a hash. A null field adds 0.
        return java.util.Arrays.hashCode(new Object[] {this.getFile(), this.getMine(), this.getEncoding()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("OfflinePackageResource").append("{");
        // Output looks like OfflinePackageResource{File:a,Mine:b,Encoding:c,}, with a trailing
        // comma before the brace; null fields print as null.
        b.append("File:").append(this.getFile()).append(",");
        b.append("Mine:").append(this.getMine()).append(",");
        b.append("Encoding:").append(this.getEncoding()).append(",");
        return b.append("}").toString();
    }
}
