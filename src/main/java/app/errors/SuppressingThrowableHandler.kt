/*
 * Adds a suppressed exception to a throwable. It calls Throwable.addSuppressed directly when the
 * Android SDK level is unknown or at least 19, and otherwise hands off to the PlatformSupport
 * parent.
 */
package app.errors

import app.platform.PlatformSupport

open class SuppressingThrowableHandler : PlatformSupport() {

    override fun addSuppressed(throwable: Throwable, exception: Throwable) {
        val sdkInt = SdkIntHolder.sdkInt
        // Throwable.addSuppressed is supported starting with SDK 19 (KitKat)
        if (sdkInt == null || sdkInt >= 19) {
            throwable.addSuppressed(exception)
        } else {
            super.addSuppressed(throwable, exception)
        }
    }

    object SdkIntHolder {
        @JvmField
        val sdkInt: Int? =
            try {
                // Reading Build.VERSION by reflection keeps Android off the compile path; off
                // Android the lookup throws and leaves null, and takeIf turns any non-positive
                // value into null too.
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (ignore: Throwable) {
                null
            }.takeIf { it != null && it > 0 }
    }
}
