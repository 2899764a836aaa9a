/*
 * Decides entry membership by looking the key up in the owning AbstractImmutableMap. Iteration and
 * copying go through an EntryList built over this set.
 */
package app.mlkit;

import java.util.Iterator;
import java.util.Map;

// A set view of a map's entries. Its list form is created on first use and cached.
public final class MapEntrySet extends ImmutableSet {
  public final transient Object[] src;
  /**
   * Returned as-is as the set's size.
   */
  public final transient int colorList;
  public final transient AbstractImmutableMap source;

  public MapEntrySet(AbstractImmutableMap immutableSet, Object[] set, int objectList) {
    src = set;
    colorList = objectList;
    source = immutableSet;
  }

  @Override
  public final boolean contains(Object value) {
    if (value instanceof Map.Entry) {
      Map.Entry marker = (Map.Entry) value;
      Object key = marker.getKey();
      Object elem = marker.getValue();
      // An entry whose value is null is never contained, even when the map lookup also gives null.
      if (elem != null && elem.equals(source.get(key))) return true;
    }
    return false;
  }

  @Override
  public final int copyIntoArray(Object[] array, int index) {
    ImmutableList list = cachedList;
    // The same cached list backs both copying and iteration, so whichever of them runs first
    // builds it.
    if (list == null) {
      list = new EntryList(this);
      cachedList = list;
    }
    return list.copyIntoArray(array, 0);
  }

  @Override
  public final Iterator iterator() {
    ImmutableList list = cachedList;
    if (list == null) {
      list = new EntryList(this);
      cachedList = list;
    }
    return list.listIterator(0);
  }

  @Override
  public final int size() {
    return colorList;
  }
}
