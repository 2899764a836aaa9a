/*
 * Stack state: an eight-slot element array, a head node and a size counter.
 */
package app.mlkit;

public final class ArrayStack {
    public Object[] elements = new Object[8];
    public ArrayStackNode head;
    public int size = 0;
}
