package app.icons;

/**
 * The marker argument of OptionsBuilder's second constructor; it carries nothing.
 */
public final class IconResolver {
    private IconResolver() {
    }
}
