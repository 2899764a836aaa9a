package app.collections

/**
 * A function that exposes the number of its parameters.
 */
interface FunctionWithArity<out R> : Function<R> {
    /**
     * Number of parameters this function takes.
     */
    val arity: Int
}
