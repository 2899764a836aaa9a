/*
 * Holds FlowCollector.emit as a reusable suspend function value.
 */
package flow.internal

import flow.FlowCollector

internal object EmitFunctionHolder {
    @JvmField
    val emitFunction: (suspend (FlowCollector<Any?>, Any?) -> Unit) =  FlowCollector<Any?>::emit
}
