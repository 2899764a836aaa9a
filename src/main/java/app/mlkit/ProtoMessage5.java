package app.mlkit;

/**
 * Thrown by Validatable.tryValidate when the message checked is malformed.
 */
public class ProtoMessage5 extends Exception {
}
