/*
 * Does nothing; passed where a () -> Unit callback is required.
 */
package app.feeds2

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
