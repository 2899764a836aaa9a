/*
 * Key view of an AbstractImmutableMap. Membership and size come from the map, while iteration and
 * copying walk keyList, so keyList must hold exactly the map's keys.
 */
package app.mlkit;

import java.util.Iterator;

public final class MapKeySet extends ImmutableSet {
  public final transient ImmutableList keyList;
  public final transient AbstractImmutableMap map;

  public MapKeySet(AbstractImmutableMap immutableSet, ImmutableList trieList) {
    this.map = immutableSet;
    this.keyList = trieList;
  }

  @Override
  public final boolean contains(Object object) {
    // A key counts as present only when its lookup returns a non-null value.
    if (map.get(object) != null) {
      return true;
    }
    return false;
  }

  @Override
  public final int copyIntoArray(Object[] array, int index) {
    return keyList.copyIntoArray(array, 0);
  }

  @Override
  public final Iterator iterator() {
    return keyList.listIterator(0);
  }

  @Override
  public final int size() {
    return map.size();
  }
}
