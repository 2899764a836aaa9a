// Stands in for a Facebook SDK internal class (the class whose lock guards the stored app events).
package g4;

public class j_2 {
}
