// Stands in for a Facebook SDK internal class (a batch of Graph requests).
package f4;

import java.util.ArrayList;
import java.util.List;

public class w_2 {
    public interface a_2 {
        void b(w_2 batch);
    }

    public interface b_2 extends a_2 {
        void a(w_2 batch, long current, long max);
    }

    public final List<a_2> U = new ArrayList<>();
}
