// Stands in for okhttp's internal connection class (okhttp 4 keeps its fields private).
package okhttp3.internal.connection;

import java.net.Socket;

public class a_2 {
    public Socket e;
    public long q;
}
