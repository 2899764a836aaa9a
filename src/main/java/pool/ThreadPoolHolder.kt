package pool

/** Handed to threads that run their own work, so running it does nothing. */
object ThreadPoolHolder : Runnable {
    override fun run() {}
}
