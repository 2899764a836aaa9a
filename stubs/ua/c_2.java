// Stands in for a library-internal switchable task the merged Runnable turns off (which library can't be told here).
package ua;

public class c_2 {
    public void b(boolean on) {
    }
}
