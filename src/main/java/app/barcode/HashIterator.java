package app.barcode;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.base.Checks;
import app.mlkit.ListPair;
import app.transport.ArgumentChecks;
import app.transport.ArgumentValidator;
import app.util.CompactSet;

/**
 * Index-based iterator shared by three compact collections: CompactHashMap, ListPair and
 * CompactSet. Slots are visited from 0 up to the owner's size, and subclasses turn each slot into
 * the returned object through getOutput. Each constructor snapshots the owner's modCount, and
 * every next or remove compares it again, throwing ConcurrentModificationException if the owner
 * changed. remove deletes through the owner's own remove, using the key or element at the last
 * returned slot.
 */
public abstract class HashIterator implements Iterator {
    /**
     * Slot to return on the next call; -1 means no more elements, which is also the starting value
     * for an empty owner.
     */
    public int currentIndex;
    /**
     * Slot returned by the last next(), reset to -1 by remove so that two removes in a row are
     * rejected.
     */
    public int indexToRemove;
    /**
     * The owner's modCount as this iterator last accepted it.
     */
    public int expectedModCount;
    public final Object owner;
    // Backing collection: 0 = CompactHashMap, 1 = ListPair, anything else = CompactSet
    public final int kind;

    public HashIterator(CompactHashMap compactHashMap) {
        this.owner = compactHashMap;
        this.expectedModCount = compactHashMap.modCount;
        this.currentIndex = compactHashMap.isEmpty() ? -1 : 0;
        this.indexToRemove = -1;
        this.kind = 0;
    }

    /**
     * Maps a slot index to the value handed out by next(), such as a key, a value or an entry.
     */
    public abstract Object getOutput(int index);

    public HashIterator(CompactSet compactSet) {
        this.owner = compactSet;
        this.expectedModCount = compactSet.modCount;
        this.currentIndex = compactSet.isEmpty() ? -1 : 0;
        this.indexToRemove = -1;
        this.kind = 2;
    }

    /**
     * Reads modCount from the owner type given by kind and throws on any difference from the
     * snapshot.
     */
    public final void checkForComodification() {
        int i = this.kind;
        if (((i != 0 ? i != 1 ? ((CompactSet) this.owner).modCount : ((ListPair) this.owner).modCount : ((CompactHashMap) this.owner).modCount) != this.expectedModCount)) {
            throw new ConcurrentModificationException();
        }
    }

    public HashIterator(ListPair listPair) {
        this.owner = listPair;
        this.expectedModCount = listPair.modCount;
        this.currentIndex = listPair.isEmpty() ? -1 : 0;
        this.indexToRemove = -1;
        this.kind = 1;
    }

    public final boolean hasNext() {
        return this.currentIndex >= 0;
    }

    /**
     * All three branches do the same steps on their owner type: check modCount, remember the slot
     * for remove, fetch the output, then advance. When the next slot reaches the owner's size,
     * currentIndex becomes -1. With size 3 the returned slots are 0, 1 and 2, and hasNext then
     * turns false.
     */
    public final Object next() {
        int i = this.kind;
        if (i == 0) {
            checkForComodification();
            if (hasNext()) {
                int index = this.currentIndex;
                this.indexToRemove = index;
                Object output = getOutput(index);
                CompactHashMap compactHashMap = (CompactHashMap) this.owner;
                int nextIndex = this.currentIndex + 1;
                if (nextIndex >= compactHashMap.size) {
                    nextIndex = -1;
                }
                this.currentIndex = nextIndex;
                return output;
            }
            throw new NoSuchElementException();
        } else if (i == 1) {
            checkForComodification();
            if (hasNext()) {
                int index = this.currentIndex;
                this.indexToRemove = index;
                Object output = getOutput(index);
                ListPair listPair = (ListPair) this.owner;
                int nextIndex = this.currentIndex + 1;
                if (nextIndex >= listPair.size) {
                    nextIndex = -1;
                }
                this.currentIndex = nextIndex;
                return output;
            }
            throw new NoSuchElementException();
        } else {
            checkForComodification();
            if (hasNext()) {
                int index = this.currentIndex;
                this.indexToRemove = index;
                Object output = getOutput(index);
                CompactSet compactSet = (CompactSet) this.owner;
                int nextIndex = this.currentIndex + 1;
                if (nextIndex >= compactSet.size) {
                    nextIndex = -1;
                }
                this.currentIndex = nextIndex;
                return output;
            }
            throw new NoSuchElementException();
        }
    }

    /**
     * Requires a next() since the last remove, then removes through the owner. expectedModCount is
     * raised by 32 first, and the following check passes only if the owner's modCount rose by the
     * same amount. currentIndex steps back one so that slot is read again: after slot 2 of 5 is
     * returned, currentIndex 3 becomes 2. If the last slot was returned, -1 becomes -2 and hasNext
     * stays false.
     */
    public final void remove() {
        int i = this.kind;
        if (i == 0) {
            checkForComodification();
            Checks.checkArgument(this.indexToRemove >= 0, "no calls to next() since the last call to remove()");
            this.expectedModCount += 32;
            CompactHashMap compactHashMap = (CompactHashMap) this.owner;
            compactHashMap.remove(CompactHashMap.keyAt(compactHashMap, this.indexToRemove));
            this.currentIndex--;
            this.indexToRemove = -1;
        } else if (i == 1) {
            checkForComodification();
            ArgumentChecks.checkArgument(this.indexToRemove >= 0, "no calls to next() since the last call to remove()");
            this.expectedModCount += 32;
            ListPair listPair = (ListPair) this.owner;
            listPair.remove(ListPair.keyAt(listPair, this.indexToRemove));
            this.currentIndex--;
            this.indexToRemove = -1;
        } else {
            checkForComodification();
            ArgumentValidator.checkArgument(this.indexToRemove >= 0, "no calls to next() since the last call to remove()");
            this.expectedModCount += 32;
            CompactSet compactSet = (CompactSet) this.owner;
            compactSet.remove(CompactSet.elementAt(compactSet, this.indexToRemove));
            this.currentIndex--;
            this.indexToRemove = -1;
        }
    }
}
