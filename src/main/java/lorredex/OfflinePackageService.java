/*
 * Proxy for a native service with no readable fields. It offers two package-check calls, one named
 * Async and one not, and a lookup that takes a string and returns an OfflinePackageResource proxy.
 * All work runs in native code, and the Java side only keeps the refnum tracked through Seq.
 */
package lorredex;

import go.Seq;

public final class OfflinePackageService implements Seq.Proxy {
    static { Lorredex.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    public OfflinePackageService(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public OfflinePackageService() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof OfflinePackageService)) {
            return false;
        }
        OfflinePackageService that = (OfflinePackageService)o;
        // Nothing is compared, so any two instances are equal.
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("OfflinePackageService").append("{");
        return b.append("}").toString();
    }

    public native void checkNewestPackageAsync();

    public native void checkNewestPackage();

    public native OfflinePackageResource queryOfflineResource(String string);

}
