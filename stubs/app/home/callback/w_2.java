// Stands in for a Facebook SDK internal class (the app events kept for one session).
package app.home.callback;

import java.util.ArrayList;
import java.util.List;

public class w_2 {
    public List<g4.d_2> c = new ArrayList<>();

    public synchronized void a(g4.d_2 event) {
        c.add(event);
    }
}
