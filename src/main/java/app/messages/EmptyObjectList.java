/*
 * Backs an ObjectList with an ArrayList and a modifiable flag. The shared EMPTY is read-only. grow
 * returns a new, modifiable list with the elements copied into a fresh ArrayList, leaving the
 * original untouched.
 */
package app.messages;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * An ObjectList on an ArrayList; EMPTY is the shared unmodifiable empty list.
 */
public final class EmptyObjectList<E> extends AbstractList<E> implements ObjectList<E> {
    @SuppressWarnings("rawtypes")
    public static final EmptyObjectList EMPTY = new EmptyObjectList<>(new ArrayList<>(0), false);

    private final ArrayList<E> list;
    private final boolean modifiable;

    private EmptyObjectList(ArrayList<E> list, boolean modifiable) {
        this.list = list;
        this.modifiable = modifiable;
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public ObjectList<E> grow(int capacity) {
        // The capacity must hold every current element, or IllegalArgumentException is thrown.
        if (capacity < list.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<E> copy = new ArrayList<>(capacity);
        copy.addAll(list);
        return new EmptyObjectList<>(copy, true);
    }

    @Override
    public void add(int index, E element) {
        // Read-only lists such as EMPTY reject adds, and AbstractList routes add(E) here as well.
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        list.add(index, element);
        // Bumping modCount lets AbstractList iterators fail fast after an add.
        modCount++;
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
