/*
 * Declares tryValidate, which returns a boolean or throws one of two checked exceptions.
 */
package app.mlkit;

public interface Validatable {
    boolean tryValidate() throws ProtoMessage5, ValidationException;
}
