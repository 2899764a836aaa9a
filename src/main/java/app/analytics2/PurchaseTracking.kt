package app.analytics2

import app.mlkit.stringSetOf
import app.callback.s_2
import app.analytics2.d_2
import app.ui.actions.d0_2

object PurchaseTracking {
    @JvmStatic
    val purchaseEvents = stringSetOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe"
    )

    @JvmStatic
    fun shouldTrackPurchase(): Boolean {
        // The cached flag is read only when both of these checks are false.
        if (!s_2.h(s_2.a()) && !d0_2.A()) {
            // cached once per process
            if (d_2.a == null) {
                d_2.a = d_2.a(s_2.a()) != null
            }
            // A flag that is still null counts as false.
            if (d_2.a ?: false) {
                return true
            }
        }
        return false
    }
}
