package app.mlkit;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Objects;

// Most methods first bring the delegate up to date, then delegate to it, and afterwards keep
// the owner's size and its map of key to collection in sync, using `addToMap` or
// `removeIfEmpty`.
public class WrappedCollection extends AbstractCollection {

  /** The owner MultiMap. */
  public final Multimap owner;

  /** The associated key. */
  public final Object key;

  /** The delegate Collection that serves as this WrappedCollection's "implementation". */
  public Collection delegate;

  /**
   * If this WrappedCollection is a (view of a) sub collection, then this is the associated
   * parent (sub collection) view.
   */
  public final WrappedCollection ancestor;

  /** The ancestor's delegate at the time this collection was created, or null without ancestor. */
  public final Collection ancestorDelegate;

  /**
   * Creates a new WrappedCollection backed by the given collection and associated with the
   * given owner, key, and optional ancestor view.
   */
  public WrappedCollection(Multimap owner, Object key, Collection value, WrappedCollection ancestor) {
    this.owner = owner;
    this.key = key;
    this.delegate = value;
    this.ancestor = ancestor;
    this.ancestorDelegate = ancestor == null ? null : ancestor.delegate;
  }

  @Override
  public final boolean add(Object value) {
    refreshIfEmpty();
    // Emptiness is checked before the add so the key is put into the owner's map only on the
    // change from empty to non-empty.
    boolean wasEmpty = delegate.isEmpty();
    boolean changed = delegate.add(value);
    if (changed) {
      // The owner's total counts only elements the delegate accepted.
      Multimap.incrementTotalSize(owner);
      if (wasEmpty) {
        addToMap();
        return true;
      }
    }
    return changed;
  }

  @Override
  public final boolean addAll(Collection collection) {
    // An empty argument returns at once, before any refresh or size change.
    if (collection.isEmpty()) {
      return false;
    }
    // size() refreshes the delegate, so the bulk add goes to the current collection.
    int oldSize = size();
    boolean changed = delegate.addAll(collection);
    if (changed) {
      int newSize = delegate.size();
      // The change is measured from the sizes, e.g. 2 before and 5 after adds 3. Duplicates a set
      // rejects are not counted.
      Multimap.adjustTotalSize(owner, newSize - oldSize);
      if (oldSize == 0) {
        addToMap();
        return true;
      }
    }
    return changed;
  }

  /**
   * With an ancestor, refreshes it and fails if its delegate has been replaced since creation.
   * Without one, an empty delegate is replaced by the owner's current collection for the key.
   */
  final void refreshIfEmpty() {
    if (ancestor != null) {
      ancestor.refreshIfEmpty();
      // Compared by identity: a replaced ancestor delegate means this view is stale.
      if (ancestor.delegate != ancestorDelegate) {
        throw new ConcurrentModificationException();
      }
    } else if (delegate.isEmpty()) {
      // An emptied delegate may have been dropped from the map and a new collection stored for the
      // key. Adopting it lets this view see those elements.
      Collection current = (Collection) owner.map.get(key);
      if (current != null) {
        delegate = current;
      }
    }
  }

  @Override
  public final void clear() {
    int oldSize = size();
    // Clearing an empty collection leaves the owner's count and map untouched.
    if (oldSize == 0) {
      return;
    }
    delegate.clear();
    Multimap.subtractTotalSize(owner, oldSize);
    removeIfEmpty();
  }

  @Override
  public final boolean contains(Object o) {
    refreshIfEmpty();
    return delegate.contains(o);
  }

  @Override
  public final boolean containsAll(Collection collection) {
    refreshIfEmpty();
    return delegate.containsAll(collection);
  }

  /** Stores the delegate under the key in the owner's map, through the root ancestor. */
  final void addToMap() {
    if (ancestor != null) {
      ancestor.addToMap();
      return;
    }
    // Only the root view stores its delegate in the owner's map. Sub-views share it through their
    // ancestor.
    owner.map.put(key, delegate);
  }


  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    refreshIfEmpty();
    return delegate.equals(object);
  }

  /**
   * Removes the key from the owner's map if the delegate is empty, through the root ancestor.
   */
  final void removeIfEmpty() {
    if (ancestor != null) {
      ancestor.removeIfEmpty();
      return;
    }
    // The key stays mapped while any element remains.
    if (delegate.isEmpty()) {
      owner.map.remove(key);
    }
  }

  @Override
  public final int hashCode() {
    refreshIfEmpty();
    return delegate.hashCode();
  }

  @Override
  public final Iterator iterator() {
    refreshIfEmpty();
    // Refreshing first makes the iterator walk the current delegate.
    return new WrappedIterator(this);
  }


  @Override
  public final boolean remove(Object o) {
    refreshIfEmpty();
    boolean changed = delegate.remove(o);
    if (changed) {
      Multimap.decrementTotalSize(owner);
      removeIfEmpty();
    }
    return changed;
  }

  @Override
  public final boolean removeAll(Collection collection) {
    if (collection.isEmpty()) {
      return false;
    }
    int oldSize = size();
    boolean changed = delegate.removeAll(collection);
    if (changed) {
      int newSize = delegate.size();
      // The difference is negative here, e.g. 5 before and 2 after subtracts 3.
      Multimap.adjustTotalSize(owner, newSize - oldSize);
      removeIfEmpty();
    }
    return changed;
  }

  @Override
  public final boolean retainAll(Collection collection) {
    Objects.requireNonNull(collection);
    // Unlike removeAll, an empty argument is not skipped: retainAll of an empty collection removes
    // every element.
    int oldSize = size();
    boolean changed = delegate.retainAll(collection);
    if (changed) {
      int newSize = delegate.size();
      Multimap.adjustTotalSize(owner, newSize - oldSize);
      removeIfEmpty();
    }
    return changed;
  }

  @Override
  public final int size() {
    refreshIfEmpty();
    return delegate.size();
  }

  @Override
  public final String toString() {
    refreshIfEmpty();
    return delegate.toString();
  }
}
