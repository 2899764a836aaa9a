/*
 * Countdown timer. start schedules a TickTask every 1000 ms on a java.util.Timer. The task works
 * out remaining from its scheduled times and posts onTick, then onFinish, to the handler's thread
 * through listener. state becomes 1 on start and returns to 3 when TickTask ends the count.
 */
package app.home.ui;

import android.os.Handler;

import java.util.Timer;

public class RandomAccessWrappedList {
    
    public CountdownListener listener;
    
    public Timer timer;
    
    public final Handler handler;
    
    public long remaining;
    
    public long duration = 0;
    
    // 计时状态：1 计时中，3 空闲
    public int state = 3;
    
    public interface CountdownListener {
        // 每次计时
        void onTick(long millisUntilFinished);

        // 总计时结束
        void onFinish();
    }

    /**
     * countDownInterval is not used, so ticks are always 1000 ms apart. new Handler() binds to the
     * calling thread's Looper, so construct this on a thread that has one.
     */
    public RandomAccessWrappedList(long millisInFuture, long countDownInterval) {
        duration = millisInFuture;
        remaining = duration;
        handler = new Handler();
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }


    public void start() {
        // This guard stops a second start during a count from stacking a second timer.
        if (timer == null && state != 1) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new TickTask(this), 0, 1000);
            state = 1;
        }
    }
}
