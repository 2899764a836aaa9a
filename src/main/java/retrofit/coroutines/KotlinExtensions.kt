/*
 * Makes a suspend function throw only after a real suspension: the exception is delivered by
 * resuming the caller through Dispatchers.Default.
 */
package retrofit.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

// Suspends and resumes the caller with this exception from Dispatchers.Default
internal suspend fun Exception.suspendAndThrow(): Nothing {
  suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
    Dispatchers.Default.dispatch(continuation.context) {
      // intercepted() makes the resume go through the caller's own dispatcher after the hop.
      continuation.intercepted().resumeWithException(this@suspendAndThrow)
    }
    // Returning COROUTINE_SUSPENDED makes the caller wait; the dispatched block performs the only
    // resume.
    COROUTINE_SUSPENDED
  }
}
