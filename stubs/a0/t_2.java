// Stands in for the parts of androidx.core's NotificationManagerCompat that the push service uses inline: the system manager and the side-channel queue (no side-channel listener is bound here, so queued tasks are dropped).
package a0;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public class t_2 {
    public static final Object f = new Object();
    public static c_2 g;
    public final NotificationManager b_4;

    public t_2(Context context) {
        b_4 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** One notification for the side-channel listeners. */
    public static class a_2 {
        public final String packageName;
        public final int id;
        public final String tag;
        public final Notification notification;

        public a_2(String packageName, int id, String tag, Notification notification) {
            this.packageName = packageName;
            this.id = id;
            this.tag = tag;
            this.notification = notification;
        }
    }

    /** Queues side-channel tasks on a worker thread. */
    public static class c_2 {
        public final Handler b_4;

        public c_2(Context context) {
            HandlerThread thread = new HandlerThread("NotificationManagerCompat");
            thread.start();
            b_4 = new Handler(thread.getLooper());
        }
    }
}
