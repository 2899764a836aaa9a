package app.ui.actions

/** A dialog that a click can cancel. */
interface CancellableDialog {
    fun cancel()
}
