// Stands in for a Facebook SDK internal class (the codeless view indexer).
package j4;

import java.util.Timer;

public class g_2 {
    public static final String e = "ViewIndexer";

    public Timer c;
    public String d;
}
