/*
 * Iterates over a CompactHashMap and yields either keys or values, depending on the kind given at
 * construction.
 */
package app.barcode;

public final class ListViewByKey extends HashIterator
{
    public final int kind;
    public final CompactHashMap source;

    public ListViewByKey(CompactHashMap map, int kind)
    {
        super(map);
        this.kind = kind;
        this.source = map;
    }

    @Override
    public final Object elementAt(int index)
    {
        // kind 0 yields keys; any other value, not only 1, yields values.
        switch (this.kind)
        {
            case 0:
                return CompactHashMap.keyAt(this.source, index);
            default:
                return CompactHashMap.valueAt(this.source, index);
        }
    }
}
