package feedfunctions

import app.feeds.FeedsRepository
import io.reactivex.functions.Action

/**
 * Ends a merged feeds request, so the next one may start.
 */
class MergeFeedsTerminateAction : Action {
    override fun run() {
        FeedsRepository.loadingFlag.set(false)
    }

    companion object {
        @JvmField
        val INSTANCE = MergeFeedsTerminateAction()
    }
}
