/*
 * Holds the Converter interface, a single function from one object to another.
 */
package convert;

public final class Converters {
    private Converters() {
    }

    public interface Converter {
        Object apply(Object input);
    }
}
