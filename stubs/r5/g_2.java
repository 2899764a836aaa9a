// Stands in for a library-internal initializer the merged Runnable hands to its executor.
package r5;

public class g_2 {
    public interface Executor {
        void a(Runnable task);
    }

    public Executor d = Runnable::run;
    public com.google.android.datatransport.runtime.scheduling.persistence.EventStore b;
    public com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler c;
}
