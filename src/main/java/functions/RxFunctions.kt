/*
 * Shared RxJava no-ops: a consumer that ignores every value and an action that does nothing.
 */
package functions

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

object RxFunctions {
    @JvmField
    val EMPTY_CONSUMER: Consumer<Any?> = Functions.emptyConsumer()

    @JvmField
    val EMPTY_ACTION: Action = Functions.EMPTY_ACTION
}
