/*
 * Multimap base whose values for each key are exposed as List views. get looks up the key's stored
 * collection in the shared map and wraps it, picking the wrapper type by the list's access style.
 */
package app.barcode;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public class AbstractListMultimap<K, V> extends AbstractMultimap<K, V> implements ListMultimap<K, V> {
	@Override
	public final List<V> get(Object key) {
		Collection created;
		// A key with no stored collection still gets a List view, built over a fresh collection
		// from createCollection, so get never returns null for a missing key.
		Collection collection = (Collection) this.map.get(key);
		if (collection == null) {
			created = createCollection();
		} else {
			created = collection;
		}
		return (List) wrapCollection(key, created);
	}

	@Override
	public final Collection wrapCollection(Object obj, Collection collection) {
		List list = (List) collection;
		// Lists that implement RandomAccess get a RandomAccessWrappedList; every other list gets a
		// HeaderBinding2.
		return list instanceof RandomAccess ? new RandomAccessWrappedList(this, obj, list, null) : new HeaderBinding2(this, obj, list, null);
	}

	protected Collection createCollection() {
		// Subclasses must override this, or get on an absent key throws AbstractMethodError.
		throw new AbstractMethodError();
	}

	public AbstractListMultimap(Map map) {
		super(map);
	}
}
