/*
 * Read-only base map: subclasses supply get and factories for the entry, key and value views, and
 * every mutator throws UnsupportedOperationException. Each view is built on first request and
 * cached in a transient field, so it is not serialized and is rebuilt after deserialization.
 * Equality, hashing and toString all work through the entry set. containsKey and getOrDefault
 * treat a null result from get as a missing key, so a key mapped to null behaves as absent.
 */
package app.mlkit;

import app.transport.Preconditions;
import app.transport.Sets;
import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractImmutableMap implements Map, Serializable {
    /**
     * Lazily filled caches; null means the view has not been built yet.
     */
    public transient ImmutableSet entrySetCache;
    public transient ImmutableSet keySetCache;
    public transient ImmutableCollection valuesCache;

    public abstract ImmutableCollection createValues();

    public abstract ImmutableSet createEntrySet();

    public abstract ImmutableSet createKeySet();

    public abstract Object get(Object obj);

    public final boolean isEmpty() {
        return size() == 0;
    }

    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * A key is reported present only when get returns non-null.
     */
    public final boolean containsKey(Object obj) {
        return get(obj) != null;
    }

    /**
     * Builds and caches the values view on first use, then searches it.
     */
    public final boolean containsValue(Object obj) {
        ImmutableCollection immutableCollection;
        ImmutableCollection immutableCollection2 = this.valuesCache;
        if (immutableCollection2 == null) {
            immutableCollection = createValues();
            this.valuesCache = immutableCollection;
        } else {
            immutableCollection = immutableCollection2;
        }
        return immutableCollection.contains(obj);
    }

    public final ImmutableSet entrySet() {
        ImmutableSet immutableSet;
        ImmutableSet immutableSet2 = this.entrySetCache;
        if (immutableSet2 == null) {
            immutableSet = createEntrySet();
            this.entrySetCache = immutableSet;
        } else {
            immutableSet = immutableSet2;
        }
        return immutableSet;
    }

    /**
     * Equal to any Map, of any implementation, whose entry set equals this map's entry set.
     */
    public final boolean equals(Object obj) {
        return this == obj ? true : obj instanceof Map ? entrySet().equals(((Map) obj).entrySet()) : false;
    }

    /**
     * Falls back to the default whenever get returns null.
     */
    public final Object getOrDefault(Object obj, Object obj2) {
        Object obj3 = get(obj);
        return obj3 != null ? obj3 : obj2;
    }

    public final int hashCode() {
        return Sets.hashCodeImpl(entrySet());
    }

    public final Set keySet() {
        ImmutableSet immutableSet;
        ImmutableSet immutableSet2 = this.keySetCache;
        if (immutableSet2 == null) {
            immutableSet = createKeySet();
            this.keySetCache = immutableSet;
        } else {
            immutableSet = immutableSet2;
        }
        return immutableSet;
    }

    @Deprecated
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    /**
     * Renders entries as {k1=v1, k2=v2} in entry-set order.
     */
    public final String toString() {
        int size = size();
        Preconditions.checkNonnegative(size, "size");
        // Reserves about 8 chars per entry, computed as a long so large sizes cannot overflow int,
        // and capped at 2^30: size 3 gives 24, while size 200,000,000 gives 1.6 billion, which is
        // cut to 1073741824.
        StringBuilder sb = new StringBuilder((int) Math.min(((long) size) * 8, 1073741824));
        sb.append('{');
        boolean z = true;
        for (Object element : entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            // z is true only before the first entry, so the separator goes between entries and
            // never leads.
            if (!z) {
                sb.append(", ");
            }
            z = false;
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
        }
        sb.append('}');
        return sb.toString();
    }

    public final Collection values() {
        ImmutableCollection immutableCollection;
        ImmutableCollection immutableCollection2 = this.valuesCache;
        if (immutableCollection2 == null) {
            immutableCollection = createValues();
            this.valuesCache = immutableCollection;
        } else {
            immutableCollection = immutableCollection2;
        }
        return immutableCollection;
    }
}
