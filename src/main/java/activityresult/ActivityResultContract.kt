package activityresult

import android.content.Context
import android.content.Intent

/**
 * A contract that builds an intent from an input of type [I]
 * and turns the returned result into an output of type [O].
 *
 * @param I type of the input used to build the intent
 * @param O result type produced by this contract
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Create the intent to launch for [input].
     *
     * @param context Context that can be used to create the intent
     * @param input Input the intent is built from
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Return a [SynchronousResult] for [input] when one is available at once; `null` by default.
     *
     * @param context Context that can be used to obtain the result
     * @param input Input the result is obtained for
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    /**
     * Convert a result code and intent to `O`.
     *
     * @param resultCode result code that was returned
     * @param intent intent that was returned
     *
     * @return output [O]
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * A result that is available at once for your [ActivityResultContract].
     */
    class SynchronousResult<T>(val value: T)
}
