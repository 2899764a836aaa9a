package androidx.appcompat.widget;

/** Integer sum helper the shrinker moved here. */
public final class c_2 {
    private c_2() {
    }

    public static int a(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
