/*
 * Record type declaring final equals and hashCode overrides.
 */
package app.mlkit;

public final class KeyValueRecord {
    public final boolean equals(Object obj) {
        throw null;
    }

    public final int hashCode() {
        throw null;
    }
}
