/*
 * Multimap backed by a CompactHashMap, with each key's values held in an ArrayList created with
 * initial capacity 3.
 */
package app.barcode;

import java.util.ArrayList;
import java.util.Collection;

public final class ArrayListMultimap<K, V> extends AbstractListMultimap<K, V> {
	@Override
	public final Collection createCollection() {
		return new ArrayList(3);
	}

	public ArrayListMultimap() {
		super(new CompactHashMap());
	}
}
