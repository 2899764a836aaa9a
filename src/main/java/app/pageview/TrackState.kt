/*
 * Holds a shared index starting at -1 and an enabled flag.
 */
package app.pageview

object TrackState {
    var currentIndex: Int = -1

    @JvmField
    var enabled: Boolean = false
}
