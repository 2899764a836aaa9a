/*
 * Flow whose collection runs the stored block with the collector as receiver.
 */
package flow

internal class LambdaFlow<T>(val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>()
