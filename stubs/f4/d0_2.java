// Stands in for a Facebook SDK internal class (the progress of a request batch).
package f4;

public class d0_2 {
    public com.facebook.GraphRequestBatch R;
    public long V;
    public long T;
}
