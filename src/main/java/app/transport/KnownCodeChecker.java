/*
 * Shared gc_2 check that accepts only the integer codes 0 to 3 and rejects all others, negatives
 * included.
 */
package app.transport;

public final class KnownCodeChecker implements gc_2 {
    public static final gc_2 INSTANCE = new KnownCodeChecker();

    @Override // gc_2
    public final boolean accepts(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
