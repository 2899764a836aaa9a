package app.home.feed

import androidx.lifecycle.Observer

/**
 * Plays the tag page's background music while its page is the current one, and pauses it
 * otherwise.
 */
class CurrentIndexObserver(val controller: TagController) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value == controller.bindingAdapterPosition) {
            controller.start()
        } else {
            controller.pause()
        }
    }
}
