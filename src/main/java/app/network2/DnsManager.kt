package app.network2

/**
 * The lock DNS prefetching runs under.
 */
object DnsManager {
    @JvmField
    val lock: Any = this
}
