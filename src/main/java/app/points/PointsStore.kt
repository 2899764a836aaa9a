package app.points

import java.util.concurrent.atomic.AtomicBoolean

object PointsStore {
    /** Set once the server suggests or forces an upgrade to a newer version. */
    @JvmField
    val upgradeNotice = AtomicBoolean(false)
}
