/*
 * Contract for types that expose a text label through getLabel.
 */
package contract.labels;

public interface Labeled {
    String getLabel();
}
