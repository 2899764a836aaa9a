/*
 * Reports whether purchase events may be tracked. That requires event and data usage limits to be
 * off, data processing not to be restricted, and the on-device processing remote service to be
 * available.
 */
package app.analytics2

import com.facebook.FacebookSdk
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.Utility

object PurchaseTracking {
    @JvmStatic
    val purchaseEvents = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe"
    )

    @JvmStatic
    fun shouldTrackPurchase(): Boolean {
        if (!FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext()) && !Utility.isDataProcessingRestricted) {
            // cached once per process
            if (RemoteServiceWrapper.isServiceAvailable()) {
                return true
            }
        }
        return false
    }
}
