// Stands in for a Facebook SDK internal class (a codeless matcher task); it matches nothing.
package j4;

public class d_2 {
    public void a() {
    }
}
