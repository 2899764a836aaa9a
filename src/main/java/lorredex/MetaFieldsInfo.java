/*
 * Holds two boolean flags whose values live in a native Go object reached through an integer
 * reference number, so every getter and setter is a native call and the Java side keeps only that
 * number. equals, hashCode and toString read both flags afresh on each call. One constructor
 * adopts an existing refnum and the other asks __New for a new one. Both register this proxy with
 * Seq.
 */
package lorredex;

import go.Seq;

public final class MetaFieldsInfo implements Seq.Proxy {
    static { Lorredex.touch(); }

    /**
     * Handle to the native object, fixed for the life of this proxy.
     */
    private final int refnum;

    /**
     * Counts one more native reference before handing the number out, so the object stays alive
     * for whoever receives it.
     */
    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    public MetaFieldsInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public MetaFieldsInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof MetaFieldsInfo)) {
            return false;
        }
        MetaFieldsInfo that = (MetaFieldsInfo)o;
        boolean var_supportHasPresaleSupportItem = this.getSupportHasPresaleSupportItem();
        boolean var_that_supportHasPresaleSupportItem = that.getSupportHasPresaleSupportItem();
        if (var_supportHasPresaleSupportItem != var_that_supportHasPresaleSupportItem) {
            return false;
        }
        boolean var_tradePaid = this.getTradePaid();
        boolean var_that_tradePaid = that.getTradePaid();
        if (var_tradePaid != var_that_tradePaid) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Boxes the two flags: true and false give 31*(31*1+1231)+1237 = 40359. The value changes
        // whenever a setter changes a flag.
        return java.util.Arrays.hashCode(new Object[] {this.getSupportHasPresaleSupportItem(), this.getTradePaid()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MetaFieldsInfo").append("{");
        b.append("SupportHasPresaleSupportItem:").append(this.getSupportHasPresaleSupportItem()).append(",");
        b.append("TradePaid:").append(this.getTradePaid()).append(",");
        return b.append("}").toString();
    }

    public final native boolean getSupportHasPresaleSupportItem();
    public final native void setSupportHasPresaleSupportItem(boolean v);

    public final native boolean getTradePaid();
    public final native void setTradePaid(boolean v);
}
