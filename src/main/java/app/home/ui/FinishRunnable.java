/*
 * Calls the countdown's onFinish if a listener is set; TickTask posts this after resetting
 * remaining and state.
 */
package app.home.ui;

public class FinishRunnable implements Runnable {
    public final RandomAccessWrappedList timer;

    public FinishRunnable(RandomAccessWrappedList timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        if (timer.listener != null) {
            timer.listener.onFinish();
        }
    }
}
