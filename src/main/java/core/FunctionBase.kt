package core

/**
 * A function whose result type is R; the base of the fixed-arity function interfaces.
 */
interface FunctionBase<out R> : Function<R>
