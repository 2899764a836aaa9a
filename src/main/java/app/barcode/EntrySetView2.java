/*
 * Presents a MultiMap's key-to-collection entries as a set. Membership is checked against the
 * submap's entries, iteration is handed to EntryIterator, and removal deletes the key from the
 * owning BackingMultimap's map.
 */
package app.barcode;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * The entry set view of a {@link MultiMap}.
 */
public final class EntrySetView2 extends AbstractMapEntrySet {
	public final MultiMap multimap;

	public EntrySetView2(MultiMap multimap) {
		this.multimap = multimap;
	}

	@Override
	public final boolean contains(Object o) {
		Collection entries = multimap.submap.entrySet();
		Objects.requireNonNull(entries);
		boolean found = false;
		try {
			found = entries.contains(o);
		} catch (ClassCastException | NullPointerException e) {
			// Unsupported elements are treated as absent.
		}
		return found;
	}

	@Override
	public final Iterator iterator() {
		return new EntryIterator(multimap);
	}

	@Override
	public final boolean remove(Object o) {
		// Only entries found in the submap are removed; anything else returns false without
		// touching the owner.
		if (!contains(o)) {
			return false;
		}
		Map.Entry entry = (Map.Entry) o;
		Objects.requireNonNull(entry);
		BackingMultimap owner = multimap.owner;
		Object key = entry.getKey();
		Map map = owner.map;
		Objects.requireNonNull(map);
		Object removed = null;
		try {
			// Removes the key and its whole value collection, not a single value.
			removed = map.remove(key);
		} catch (ClassCastException | NullPointerException e) {
			// Unsupported keys are treated as absent.
		}
		Collection values = (Collection) removed;
		if (values != null) {
			// The dropped collection is emptied and its size subtracted from owner.totalSize; a
			// key holding 3 values with a totalSize of 10 leaves 7.
			int count = values.size();
			values.clear();
			owner.totalSize -= count;
		}
		return true;
	}
}
