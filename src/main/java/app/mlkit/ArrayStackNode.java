package app.mlkit;

/**
 * The head node an ArrayStack keeps.
 */
public final class ArrayStackNode {
}
