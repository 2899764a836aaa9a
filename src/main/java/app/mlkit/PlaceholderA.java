package app.mlkit;

// Neither method is usable: both always throw.
public final class PlaceholderA {
  /**
   * Any use of an instance as a hash key or in a comparison throws.
   */
  @Override
  public final boolean equals(Object o) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
