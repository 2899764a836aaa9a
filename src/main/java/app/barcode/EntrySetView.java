/*
 * Presents the entries of a CompactHashMap as a Set. Each operation first asks the map for
 * backingMap(). When that is non-null, the call goes to that map's own entry set; otherwise it
 * works directly on the compact arrays (table, entries, keys, values). clear and size pass
 * straight to the map, and iteration uses EntryIterator when there is no backing map.
 */
package app.barcode;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import app.base.Equality;
import app.hashing.EntryFinder;

public final class EntrySetView extends AbstractSet {
    public final CompactHashMap hashMap;

    public EntrySetView(CompactHashMap hashMap) {
        this.hashMap = hashMap;
    }

    public final void clear() {
        this.hashMap.clear();
    }

    /**
     * An entry counts as present only when its key is found and the stored value matches under
     * Equality.equal. Non-entry objects, and matching keys with different values, give false.
     */
    public final boolean contains(Object o) {
        Map backingMap = this.hashMap.backingMap();
        if (backingMap != null) {
            return backingMap.entrySet().contains(o);
        }
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            int indexOf = this.hashMap.indexOf(entry.getKey());
            if (indexOf != -1 && Equality.equal(CompactHashMap.valueAt(this.hashMap, indexOf), entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    public final Iterator iterator() {
        CompactHashMap compactHashMap = this.hashMap;
        Map backingMap = compactHashMap.backingMap();
        return backingMap != null ? backingMap.entrySet().iterator() : new EntryIterator(compactHashMap);
    }

    /**
     * Removes an entry only when both key and value match, locating it with EntryFinder over the
     * hash table and arrays. After removeEntry, this view decrements size and calls afterRemove
     * itself. A key whose stored value differs returns false and leaves the map unchanged.
     */
    public final boolean remove(Object o) {
        Map backingMap = this.hashMap.backingMap();
        if (backingMap != null) {
            return backingMap.entrySet().remove(o);
        }
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            CompactHashMap compactHashMap = this.hashMap;
            // An uninitialized map has no arrays to search, so nothing can be removed.
            if (compactHashMap.isUninitialized()) {
                return false;
            }
            int hashTableSize = compactHashMap.getHashTableSize();
            Object key = entry.getKey();
            Object value = entry.getValue();
            Object obj = this.hashMap.table;
            Objects.requireNonNull(obj);
            int[] iArr = this.hashMap.entries;
            Objects.requireNonNull(iArr);
            Object[] objArr = this.hashMap.keys;
            Objects.requireNonNull(objArr);
            Object[] objArr2 = this.hashMap.values;
            Objects.requireNonNull(objArr2);
            int findEntryIndex = EntryFinder.findEntryIndex(key, value, hashTableSize, obj, iArr, objArr, objArr2);
            if (findEntryIndex == -1) {
                return false;
            }
            this.hashMap.removeEntry(findEntryIndex, hashTableSize);
            CompactHashMap compactHashMap2 = this.hashMap;
            compactHashMap2.size--;
            compactHashMap2.afterRemove();
            return true;
        }
        return false;
    }

    public final int size() {
        return this.hashMap.size();
    }
}
