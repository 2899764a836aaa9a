package app.mlkit;

/**
 * Thrown by Validatable.tryValidate when validation cannot be carried out.
 */
public class ValidationException extends Exception {
}
