/*
 * Bridges a Retrofit callback to a cancellable continuation for calls whose body is declared
 * non-null. A 2xx response with a body resumes with that body; a null body or a non-2xx status
 * resumes with an exception.
 */
package retrofit.coroutines

import kotlin.KotlinNullPointerException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

internal class NonNullBodyCallback(
    private val continuation: CancellableContinuation<Any>
) : Callback<Any> {

  override fun onResponse(
      call: Call<Any>,
      response: Response<Any>
  ) {
    if (response.isSuccessful) {
      response.body()?.let {
        continuation.resume(it)
      } ?: run {
        // The Invocation tag supplies the interface method named in the error; the !! relies on it
        // being present on the request.
        val invocation = call.request().tag(Invocation::class.java)!!
        val method = invocation.method()
        val e = KotlinNullPointerException(
            "Response from " +
                method.declaringClass.name +
                '.' +
                method.name +
                " was null but response body type was declared as non-null"
        )
        continuation.resumeWithException(e)
      }
    } else {
      // Non-2xx responses resume with HttpException carrying the whole response.
      continuation.resumeWithException(HttpException(response))
    }
  }

  override fun onFailure(call: Call<Any>, t: Throwable) {
    continuation.resumeWithException(t)
  }
}
