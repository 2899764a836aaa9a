package mf;

/**
 * Marks the application component.
 */
public interface a_2 {
}
