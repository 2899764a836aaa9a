package cache;

/**
 * An immutable pair of values.
 */
public final class CachedValue<F, S> {
    public final F first;
    public final S second;

    public CachedValue(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
