// Stands in for a Facebook SDK internal class (the manager of fetched app settings).
package w4;

public class o_2 {
    public interface b_2 {
        void a();

        void b(n_2 settings);
    }
}
