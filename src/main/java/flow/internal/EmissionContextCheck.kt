/*
 * Used as a fold over the emitting context's elements: each element is compared with the
 * collector's collectContext, the running count grows by one per match, and a mismatch yields
 * Int.MIN_VALUE so the total shows that the contexts differ.
 */
package flow.internal

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import wh.u_2

internal class EmissionContextCheck(
    @JvmField val collector: SafeCollector<*>
) : Lambda<Int>(2), Function2<Int, CoroutineContext.Element, Int> {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectorJob = collector.collectContext[key]

        /*
         * Job element: the emitting job must lead back to the collecting job
         * through scoped coroutines only.
         */
        if (key === Job) {
            val collectJob = collectorJob as Job?
            var emissionParentJob: Job? = element as Job
            // Walks up the parents while the job is a u_2 and stops at the collecting job; any
            // other kind of job ends the walk, so the check passes only if that job is the
            // collecting job itself.
            while (emissionParentJob != null) {
                if (emissionParentJob === collectJob || emissionParentJob !is u_2) break
                emissionParentJob = emissionParentJob.E()?.parent
            }
            if (emissionParentJob !== collectJob) throw IllegalStateException(
                 "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $emissionParentJob, expected child of $collectJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            )
            // When the collecting context has no Job, nothing is counted; otherwise a count of 2
            // becomes 3.
            return if (collectJob == null) count else count +1
        }

        /*
         * Any other element must be the same instance as in the collecting context.
         */
        return if (element !== collectorJob) Int.MIN_VALUE else count + 1
    }
}
