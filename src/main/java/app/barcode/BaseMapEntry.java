/*
 * Gives subclasses that supply getKey and getValue the equals, hashCode and toString of Map.Entry,
 * so one compares equal to any other Entry with equal key and value.
 */
package app.barcode;

import java.util.Map;
import java.util.Objects;

/**
 * Map entry base: equality, hash and text follow java.util.Map.Entry's contract.
 */
public abstract class BaseMapEntry implements Map.Entry {
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) obj;
        return Objects.equals(getKey(), other.getKey()) && Objects.equals(getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        Object value = getValue();
        // XOR of the two hashes, using 0 for null: a key hash of 6 and a value hash of 3 give 5,
        // the same value other Map.Entry classes compute.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
