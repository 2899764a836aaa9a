/*
 * Invoking it cancels the wrapped call; the cause argument is ignored.
 */
package retrofit.coroutines

import retrofit2.Call

internal class CancelCallOnResume(
    private val call: Call<*>
) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    call.cancel()
  }
}
