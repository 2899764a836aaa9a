/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package callbacks;

public interface TaskCallback {
}
