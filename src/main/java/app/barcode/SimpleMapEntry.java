/*
 * Holds a key and value fixed at construction in final fields, so the entry cannot change
 * afterwards; either may be null.
 */
package app.barcode;

import java.io.Serializable;

public final class SimpleMapEntry extends BaseMapEntry implements Serializable {
    public final Object key;
    public final Object value;

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException();
    }

    public SimpleMapEntry(Object obj, Object obj2) {
        this.key = obj;
        this.value = obj2;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
