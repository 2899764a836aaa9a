/*
 * Single-method contract for objects that report an element count through size().
 */
package app.barcode;

public interface Countable {
    int size();
}
