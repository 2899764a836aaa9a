package notification

/** Whether the default notification channels were created in this process. */
object NotificationChannelSetup {
    var initialized = false
}
