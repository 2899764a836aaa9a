/*
 * Metric direction whose toString yields its constant string value.
 */
package metric

enum class MetricMode(val value: String) {
    LowerIsBetter("LOWER_IS_BETTER"),
    HigherIsBetter("HIGHER_IS_BETTER");

    override fun toString(): String {
        return value
    }
}
