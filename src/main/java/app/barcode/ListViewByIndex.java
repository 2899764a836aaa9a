/*
 * Iterates over a CompactHashMap and, for each index, yields a fresh IndexedItemView over that map
 * and index rather than a stored key or value.
 */
package app.barcode;

public final class ListViewByIndex extends HashIterator {

    public final CompactHashMap source;

    public ListViewByIndex(CompactHashMap map) {
        super(map);
        this.source = map;
    }

    @Override
    public final Object elementAt(int index) {
        CompactHashMap map = this.source;
        return new IndexedItemView(map, index);
    }
}
