package app.messages;

import java.util.AbstractList;

/**
 * Base of the message lists: a list stays writable until it is made immutable.
 */
public abstract class FavoriteRightsBinding<E> extends AbstractList<E> {
    public boolean mutable = true;

    protected final void ensureIsMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
