/*
 * Fixes the d2_2 base to the value returned by w9_2.v().
 */
package app.transport;

public final class DefaultSettings extends d2_2 {
    public DefaultSettings() {
        super(w9_2.v());
    }
}
