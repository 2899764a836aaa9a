/*
 * Defines a single transaction code constant, NONE, set to zero.
 */
package ipc;

public final class TransactionCodes extends constants.ConstantsBase {
    public static final int NONE;

    static {
        NONE = 0;
    }
}
