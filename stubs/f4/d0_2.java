// Stands in for a Facebook SDK internal class (the progress of a request batch).
package f4;

public class d0_2 {
    public w_2 R;
    public long V;
    public long T;
}
