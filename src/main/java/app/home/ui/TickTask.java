/*
 * One tick of the RandomAccessWrappedList countdown, run on the Timer thread. It computes the
 * owner's remaining time and posts onTick to the owner's handler. At zero it also posts the reset
 * and onFinish there.
 */
package app.home.ui;

import java.util.TimerTask;

public class TickTask extends TimerTask {
    public long offset = -1L;
    public final RandomAccessWrappedList owner;

    public TickTask(RandomAccessWrappedList timer) {
        owner = timer;
    }

    @Override
    public void run() {
        if (offset < 0) {
            // The first run fixes offset so that elapsed time is scheduledExecutionTime minus
            // offset, counting any time already used. With duration 10000, remaining 10000 and a
            // first run at 5000, offset is 5000; the run at 8000 then sets remaining to 7000.
            offset = scheduledExecutionTime() - (owner.duration - owner.remaining);
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The first tick reports remaining as it stands, without recomputing it.
                    if (owner.listener != null) {
                        owner.listener.onTick(owner.remaining);
                    }
                }
            });
        } else {
            owner.remaining = owner.duration - (scheduledExecutionTime() - offset);
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (owner.listener != null) {
                        owner.listener.onTick(owner.remaining);
                    }
                    // The timer check stops a later tick, already queued, from finishing a second
                    // time after cancelTimer. With duration 3000 the ticks report 3000, 2000, 1000
                    // and 0, and then the count finishes.
                    if (owner.remaining <= 0 && owner.timer != null) {
                        owner.cancelTimer();
                        owner.remaining = owner.duration;
                        owner.state = 3;
                        // Posted rather than called, so onFinish runs after the reset and after
                        // this onTick.
                        owner.handler.post(new FinishRunnable(owner));
                    }
                }
            });
        }
    }
}
