// Stands in for the library-internal task the merged Runnable builds around an r5.g_2.
package p0;

public class b_2 implements Runnable {
    public b_2(r5.g_2 initializer) {
    }

    @Override
    public void run() {
    }
}
