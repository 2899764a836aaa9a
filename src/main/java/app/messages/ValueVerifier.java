package app.messages;

/**
 * Tells whether an int is an accepted value of an enum field.
 */
public interface ValueVerifier {
    boolean isValid(int value);
}
