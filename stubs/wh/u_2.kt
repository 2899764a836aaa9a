// Stands in for kotlinx.coroutines.internal.ScopeCoroutine (internal in kotlinx-coroutines 1.8): a scoped coroutine's job; E() is its handle to the parent job.
package wh

import kotlinx.coroutines.Job

abstract class u_2 {
    abstract fun E(): ParentHandle?

    interface ParentHandle {
        val parent: Job?
    }
}
