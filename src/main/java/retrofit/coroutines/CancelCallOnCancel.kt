/*
 * Function object that cancels the wrapped Retrofit call whenever invoked, whatever the cause.
 */
package retrofit.coroutines

import retrofit2.Call

internal class CancelCallOnCancel(
    private val call: Call<*>
) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    call.cancel()
  }
}
