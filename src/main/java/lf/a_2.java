package lf;

/**
 * Holds the application component, built by the supplier on first use and shared afterwards.
 */
public final class a_2 {
    private final b_2 supplier;
    private volatile Object component;

    public a_2(b_2 supplier) {
        this.supplier = supplier;
    }

    public Object a() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = supplier.get();
                }
            }
        }
        return component;
    }
}
