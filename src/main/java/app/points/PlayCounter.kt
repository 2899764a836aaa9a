package app.points

/** Sequence shared by all feed videos: each video_start takes the next number. */
object PlayCounter {
    @JvmField
    var count = 0
}
