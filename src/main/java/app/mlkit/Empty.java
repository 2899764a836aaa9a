/*
 * Stateless type reached through its single shared INSTANCE.
 */
package app.mlkit;

public final class Empty {
    public static final Empty INSTANCE = new Empty();
}
