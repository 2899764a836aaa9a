/*
 * Holds two process-wide nullable strings, exposed to Java as static fields.
 */
package app.points

object PointActivityConstants {
    @JvmField var firstValue: String? = null
    @JvmField var secondValue: String? = null
}
