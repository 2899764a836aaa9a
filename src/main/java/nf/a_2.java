package nf;

public final class a_2 {
    private a_2() {
    }

    /**
     * Checks that a lazily created object replaces only the placeholder or itself; a different object
     * there means the creation ran again from within itself.
     */
    public static Object a(Object current, Object created) {
        if (!(current instanceof b_2) && current != created) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                    + current + " & " + created);
        }
        return created;
    }
}
