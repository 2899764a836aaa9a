/*
 * Maps one object to another, both typed only as Object.
 */
package transport;

public interface Transformer {
    Object apply(Object input);
}
