/*
 * Receiver side of a flow: values arrive through the suspending emit.
 */
package flow

interface FlowCollector<in T> {
    public suspend fun emit(value: T)
}
