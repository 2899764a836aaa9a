/*
 * JSON null element: every instance equals every other and all share one hash, so INSTANCE and new
 * instances are interchangeable.
 */
package app.mlkit;

public final class EmptyJsonNull extends JsonElement {
    public static final EmptyJsonNull INSTANCE = new EmptyJsonNull();

    @Deprecated
    public EmptyJsonNull() {
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EmptyJsonNull);
    }

    public final int hashCode() {
        return EmptyJsonNull.class.hashCode();
    }
}
