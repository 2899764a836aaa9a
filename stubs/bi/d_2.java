// Stands in for okhttp's connection pool internals (okhttp 4 keeps them private); it holds no connections here.
package bi;

import java.util.ArrayDeque;

import okhttp3.internal.connection.a_2;

public class d_2 {
    public int a = 5;
    public long b = 5L * 60 * 1_000_000_000L;
    public final ArrayDeque<a_2> d = new ArrayDeque<>();
    public boolean f;

    /** How many calls still use the connection. */
    public int b(a_2 connection, long now) {
        return 0;
    }
}
