package fenvato

/**
 * A no-op action for anywhere a () -> Unit is required.
 */
object EmptyAction : () -> Unit {

    override fun invoke() {
        // do nothing
    }
}
