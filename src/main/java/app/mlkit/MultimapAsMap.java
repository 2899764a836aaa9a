/*
 * Map view of a Multimap: each key maps to the collection of its values. Reads delegate to asMap,
 * which is either the multimap's backing map or a view over part of it. Removals keep
 * multimap.totalSize in step with the values dropped, and emptied collections are cleared so
 * wrappers already handed out see them as empty.
 */
package app.mlkit;

import app.transport.Preconditions;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MultimapAsMap extends MultimapView {
    public final transient Map asMap;
    public final Multimap multimap;

    public MultimapAsMap(Multimap base, Map map) {
        super();
        this.multimap = base;
        this.asMap = map;
    }

    /**
     * Clears everything reachable through this view and keeps totalSize consistent.
     */
    public final void clear() {
        Map map = this.asMap;
        Map map2 = this.multimap.map;
        // Fast path: when the view is the whole backing map, each collection is emptied, then the
        // map, and the total is reset to zero.
        if (map == map2) {
            for (Collection values : (Collection<Collection>) map2.values()) {
                values.clear();
            }
            this.multimap.map.clear();
            this.multimap.totalSize = 0;
            return;
        }
        // Otherwise only this view's entries are removed, one by one. The total drops by each
        // collection's size, so collections of 2 and 3 values lower it by 5.
        Iterator it = this.asMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Collection collection = (Collection) entry.getValue();
            Multimap multimap = this.multimap;
            Object key = entry.getKey();
            multimap.wrapCollection(key, (Collection) entry.getValue());
            Preconditions.checkArgument(collection != null, "no calls to next() since the last call to remove()");
            it.remove();
            Multimap.decrementTotalSize(this.multimap, collection.size());
            collection.clear();
        }
    }

    public final boolean containsKey(Object obj) {
        Map map = this.asMap;
        Objects.requireNonNull(map);
        boolean contains = false;
        try {
            contains = map.containsKey(obj);
        } catch (ClassCastException | NullPointerException e) {
            // keys the backing map rejects count as absent
        }
        return contains;
    }

    public final boolean equals(Object obj) {
        return this == obj || this.asMap.equals(obj);
    }

    /**
     * Returns the key's collection wrapped by wrapCollection so the result stays tied to that key;
     * returns null when the key is absent.
     */
    public final Object get(Object obj) {
        Map map = this.asMap;
        Objects.requireNonNull(map);
        Object found = null;
        try {
            found = map.get(obj);
        } catch (ClassCastException | NullPointerException e) {
            // keys the backing map rejects count as absent
        }
        Collection collection = (Collection) found;
        if (collection == null) {
            return null;
        }
        return this.multimap.wrapCollection(obj, collection);
    }

    public final int hashCode() {
        return this.asMap.hashCode();
    }

    public final Set keySet() {
        return this.multimap.createKeySet();
    }

    /**
     * Detaches the key's values. They are copied into a fresh collection from createCollection,
     * which this code expects to be an ArrayList. The total is reduced by their count and the
     * original collection is cleared, so the caller keeps the removed values while the multimap no
     * longer holds them.
     */
    public final Object remove(Object obj) {
        Collection collection = (Collection) this.asMap.remove(obj);
        if (collection == null) {
            return null;
        }
        Collection createCollection = this.multimap.createCollection();
        ArrayList arrayList = (ArrayList) createCollection;
        arrayList.addAll(collection);
        Multimap.decrementTotalSize(this.multimap, collection.size());
        collection.clear();
        return createCollection;
    }

    public final int size() {
        return this.asMap.size();
    }

    public final String toString() {
        return this.asMap.toString();
    }
}
