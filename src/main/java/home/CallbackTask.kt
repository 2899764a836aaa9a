package home

/** Background task started once the Application is set up; it has no work of its own yet. */
object CallbackTask : Runnable {
    override fun run() {}
}
