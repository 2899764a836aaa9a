// Stands in for a Facebook SDK app-events task that the app posts 10 s after start (which task it is can't be told here).
package g4;

public final class l_2 implements Runnable {
    public static final l_2 U = new l_2();

    @Override
    public void run() {
    }
}
