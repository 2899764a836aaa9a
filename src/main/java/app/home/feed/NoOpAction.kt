/*
 * A singleton () -> Unit callback that does nothing when invoked.
 */
package app.home.feed

object NoOpAction : () -> Unit {
    override fun invoke() {
        // NOOP
    }
}
