package app.transport;

/**
 * The marker argument of SizingBuilder's second constructor; it carries nothing.
 */
public final class SizingSpec {
    private SizingSpec() {
    }
}
