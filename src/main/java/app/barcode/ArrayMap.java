package app.barcode;

/** A ModuleNameMap over an array of alternating keys and values, holding size entries. */
public final class ArrayMap extends ModuleNameMap {
    private final Object[] keysAndValues;
    private final int size;

    public ArrayMap(Object[] keysAndValues, int size) {
        this.keysAndValues = keysAndValues;
        this.size = size;
    }

    @Override
    public Object get(Object key) {
        for (int i = 0; i < size; i++) {
            if (keysAndValues[i * 2].equals(key)) {
                return keysAndValues[i * 2 + 1];
            }
        }
        return null;
    }
}
