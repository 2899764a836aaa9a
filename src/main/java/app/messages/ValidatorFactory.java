/*
 * Shared value verifier that accepts only the integers 0 through 3.
 */
package app.messages;

/**
 * Enum verifier; controls acceptable field values
 */
public final class ValidatorFactory implements ValueVerifier {

    public static final ValueVerifier VERIFIER = new ValidatorFactory();

    @Override
    public final boolean isValid(int value) {
        // For example, 3 passes while 4 or -1 fail.
        return (value == 0 || value == 1 || value == 2 || value == 3);
    }
}
