package app.points

/**
 * Both values start null, so readers must handle null.
 */
object PointActivityConstants {
    var firstValue: String? = null
    var secondValue: String? = null
}
