// Stands in for a Facebook SDK internal class (one app event).
package g4;

public class d_2 {
}
