package nf;

/**
 * Placeholder held by a lazily created field until its object exists.
 */
public final class b_2 {
}
