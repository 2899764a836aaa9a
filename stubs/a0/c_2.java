// Stands in for androidx.core's ActivityRecreator step that hands the token to the callbacks.
package a0;

public class c_2 implements Runnable {
    public c_2(f_2.a_2 callbacks, Object token) {
    }

    @Override
    public void run() {
    }
}
