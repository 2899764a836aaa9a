package feedfunctions

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * A failed premium check-in is only logged; the next point info fetch tries again.
 */
class CheckInErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Log.e("FenvaToFragment", "premiumCheckIn error:" + e.message)
    }

    companion object {
        @JvmField
        val INSTANCE = CheckInErrorConsumer()
    }
}
