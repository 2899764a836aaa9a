/*
 * Flow that can also emit values and have its value set directly.
 */
package flow

interface MutableFlow<T> : Flow<T>, FlowCollector<T> {
    fun setValue(value: T)
}
