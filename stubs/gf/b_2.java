// Stands in for a library-internal closeable the merged Runnable closes (which library can't be told here).
package gf;

public class b_2 {
    public void c() {
    }
}
