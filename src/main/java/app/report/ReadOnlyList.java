/*
 * Forwards get and size to the wrapped list without copying it, so changes to that list show
 * through. AbstractList makes add, set and remove throw UnsupportedOperationException.
 */
package app.report;

import java.util.AbstractList;
import java.util.List;

// An unmodifiable view of a list.
public final class ReadOnlyList<E> extends AbstractList<E> {
    private final List<E> list;

    public ReadOnlyList(List<E> list) {
        this.list = list;
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
