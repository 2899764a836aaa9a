/*
 * Lists either the keys or the values of a ListPair through HashIterator, as chosen by kind.
 */
package app.mlkit;

import app.barcode.HashIterator;

public final class KindListView extends HashIterator {
  public final ListPair source;
  public final int kind;

  public KindListView(ListPair object, int key) {
    super(object);
    this.kind = key;
    this.source = object;
  }

  @Override
  public final Object elementAt(int i) {
    // Kind 0 gives keys. Kind 1 and every other number fall through to values, so kind 5 also
    // returns valueAt.
    switch (kind) {
      case 0:
        return ListPair.keyAt(source, i);
      case 1:
      default:
        return ListPair.valueAt(source, i);
    }
  }
}
