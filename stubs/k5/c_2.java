// Stands in for the datatransport Event as the shrinker left it (two of its factories, d and e; which ones is not known).
package k5;

public final class c_2 {
    public final Object payload;
    public final boolean viaD;

    private c_2(Object payload, boolean viaD) {
        this.payload = payload;
        this.viaD = viaD;
    }

    public static c_2 d(Object payload) {
        return new c_2(payload, true);
    }

    public static c_2 e(Object payload) {
        return new c_2(payload, false);
    }
}
