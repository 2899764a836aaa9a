package app.messages;

import java.util.List;

/**
 * A list of messages held by a message; grown into a writable copy before it is written.
 */
public interface ObjectList<E> extends List<E> {
    boolean isModifiable();

    ObjectList<E> grow(int capacity);
}
