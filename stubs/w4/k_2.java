// Stands in for a Facebook SDK internal class (a task run for the feature manager).
package w4;

public class k_2 {
    public static void g(k_2 task) {
    }
}
