package app.transport;

/**
 * The marker argument of SizingGroupBuilder's second constructor; it carries nothing.
 */
public final class SizingGroupSpec {
    private SizingGroupSpec() {
    }
}
