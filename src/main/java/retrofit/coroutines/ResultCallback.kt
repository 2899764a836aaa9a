/*
 * Resumes with the raw Response whatever its status, so callers check success and body themselves;
 * only failures reported through onFailure resume with an exception.
 */
package retrofit.coroutines

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ResultCallback(
    private val continuation: CancellableContinuation<Response<Any>>
) : Callback<Any> {

  override fun onResponse(call: Call<Any>, response: Response<Any>) {
    continuation.resume(response)
  }

  override fun onFailure(
      call: Call<Any>,
      t: Throwable
  ) {
    continuation.resumeWithException(t)
  }
}
