// Stands in for a Facebook SDK internal class (a write of the user data store); nothing is stored.
package g4;

public class x_2 implements Runnable {
    public x_2(String key, String value, int kind) {
    }

    @Override
    public void run() {
    }
}
