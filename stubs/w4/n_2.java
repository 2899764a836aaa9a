// Stands in for a Facebook SDK internal class (the app settings fetched from the server).
package w4;

public class n_2 {
}
