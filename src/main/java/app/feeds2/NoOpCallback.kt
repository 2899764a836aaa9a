/*
 * Empty () -> Unit for callers that must pass a callback.
 */
package app.feeds2

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
