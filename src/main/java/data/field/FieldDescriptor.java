/*
 * Immutable value that pairs a field name with a map of properties keyed by class. Two descriptors
 * are equal only when both the name and the map are equal. hashCode mixes the same two parts, so
 * equal descriptors hash alike and can serve as map keys.
 */
package data.field;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String s, Map<Class<?>, Object> map) {
        this.name = s;
        this.properties = map;
    }

    /**
     * The third argument is ignored, so this constructor behaves exactly like the two-argument
     * one.
     */
    public FieldDescriptor(String s, Map<Class<?>, Object> map, Object unused) {
        this(s, map);
    }

    /**
     * Uses the shared immutable empty map, so no properties can be added through the result.
     */
    public static FieldDescriptor of(String s) {
        return new FieldDescriptor(s, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        if (!this.name.equals(fieldDescriptor.name) || !this.properties.equals(fieldDescriptor.properties)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with multiplier 31. A null name or map throws here, as it does
        // in equals.
        return this.name.hashCode() * 31 + this.properties.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FieldDescriptor{name=");
        sb.append(this.name);
        sb.append(", properties=");
        // Only the map's values are printed; the class keys are left out.
        sb.append(this.properties.values());
        sb.append("}");
        return sb.toString();
    }
}
