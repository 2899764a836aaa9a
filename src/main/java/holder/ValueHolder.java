package holder;

/**
 * One row of a frame: a byte array of the given width.
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(int width) {
        this.value = new byte[width];
    }
}
