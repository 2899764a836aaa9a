package points

import android.content.Context

/**
 * A page that shows the user's points. A tip set pending is shown once, after the points are
 * refreshed.
 */
abstract class PointTaskPage {
    @JvmField var pointTipPending = false
    @JvmField var pointTipView: PointTipView? = null

    abstract val hostContext: Context

    abstract fun refreshPoints()
}
